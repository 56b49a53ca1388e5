/*
 * Carries a version name and a package name as one value.
 */
package com.jalrevio.core.common

data class BuildConfigInfo(
    val versionName: String,
    val packageName: String
)
