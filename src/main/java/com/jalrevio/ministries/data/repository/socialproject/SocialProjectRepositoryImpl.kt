/*
 * Implements SocialProjectRepository with the Api passed to its constructor, held privately.
 */
package com.jalrevio.ministries.data.repository.socialproject

import com.jalrevio.ministries.data.remote.Api

class SocialProjectRepositoryImpl(private val api: Api) : SocialProjectRepository
