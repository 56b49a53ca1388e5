/*
 * Implements KidsCheckinRepository, holding the API_KIDS instance it is given in a private field.
 */
package com.jalrevio.kids.data.repository

import com.jalrevio.kids.data.remote.API_KIDS
import com.jalrevio.kids.ui.feature.checkin.domain.repository.KidsCheckinRepository

class KidsCheckinRepositoryImpl(private val api: API_KIDS) : KidsCheckinRepository
