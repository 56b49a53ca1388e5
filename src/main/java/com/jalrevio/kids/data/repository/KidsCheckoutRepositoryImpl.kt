/*
 * Implements KidsCheckoutRepository with the API_KIDS passed to its constructor, kept private.
 */
package com.jalrevio.kids.data.repository

import com.jalrevio.kids.data.remote.API_KIDS
import com.jalrevio.kids.ui.feature.checkout.domain.repository.KidsCheckoutRepository

class KidsCheckoutRepositoryImpl(private val api: API_KIDS) : KidsCheckoutRepository
