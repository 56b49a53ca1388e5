/*
 * Declares an interface named API that has no members.
 */
package com.jalrevio.core.api

interface API
