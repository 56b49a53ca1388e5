/*
 * Declares an interface named API_KIDS that has no members.
 */
package com.jalrevio.kids.data.remote

interface API_KIDS
