/*
 * Implements MinistriesRepository, keeping the Api it is given in a private field.
 */
package com.jalrevio.ministries.data.repository.ministries

import com.jalrevio.ministries.data.remote.Api

class MinistriesRepositoryImpl(private val api: Api) : MinistriesRepository
