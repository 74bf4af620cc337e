package com.facebook.bolts

/**
 * An exception indicating that an exception was thrown by a [java.util.concurrent.Executor].
 */
class ExecutorException
/**
 * Creates an ExecutorException.
 */
internal constructor(e: Exception) : RuntimeException("An exception was thrown by an Executor", e)
