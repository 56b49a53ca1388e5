/*
 * Declares RegisterKidRepository with no members; RegisterKidRepositoryImpl is its implementation.
 */
package com.jalrevio.kids.ui.feature.register_kid.domain.repository

interface RegisterKidRepository
