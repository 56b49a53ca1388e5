/*
 * Implements RegisterFamilyRepository over an API_KIDS instance supplied at construction and held
 * privately.
 */
package com.jalrevio.kids.data.repository

import com.jalrevio.kids.data.remote.API_KIDS
import com.jalrevio.kids.ui.feature.register_family.domain.repository.RegisterFamilyRepository

class RegisterFamilyRepositoryImpl(private val api: API_KIDS) : RegisterFamilyRepository
