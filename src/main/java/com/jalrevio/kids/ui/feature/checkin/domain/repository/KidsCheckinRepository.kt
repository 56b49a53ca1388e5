/*
 * Declares KidsCheckinRepository with no members; KidsCheckinRepositoryImpl implements it.
 */
package com.jalrevio.kids.ui.feature.checkin.domain.repository

interface KidsCheckinRepository
