/*
 * Declares SocialProjectRepository, which has no members; SocialProjectRepositoryImpl implements
 * it.
 */
package com.jalrevio.ministries.data.repository.socialproject

interface SocialProjectRepository
