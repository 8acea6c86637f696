/*
 * Runtime-retained javax.inject qualifier that tags bindings as ApplicationScope.
 */
package com.prinonex.core.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class ApplicationScope
