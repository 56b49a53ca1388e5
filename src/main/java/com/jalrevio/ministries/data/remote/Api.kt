/*
 * Declares an interface named Api with no members; both repository implementations in ministries
 * take one.
 */
package com.jalrevio.ministries.data.remote

interface Api
