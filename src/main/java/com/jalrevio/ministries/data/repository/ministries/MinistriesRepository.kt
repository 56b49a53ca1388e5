/*
 * Declares MinistriesRepository with no members; MinistriesRepositoryImpl implements it.
 */
package com.jalrevio.ministries.data.repository.ministries

interface MinistriesRepository
