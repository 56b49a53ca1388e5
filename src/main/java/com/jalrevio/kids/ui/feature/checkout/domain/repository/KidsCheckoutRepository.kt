/*
 * Declares KidsCheckoutRepository, empty of members; KidsCheckoutRepositoryImpl implements it.
 */
package com.jalrevio.kids.ui.feature.checkout.domain.repository

interface KidsCheckoutRepository
