/*
 * Declares RegisterFamilyRepository, which has no members and is implemented by
 * RegisterFamilyRepositoryImpl.
 */
package com.jalrevio.kids.ui.feature.register_family.domain.repository

interface RegisterFamilyRepository
