// Stand-in for the RuStore SDK's Task, which no registry here serves: a finished task that hands its
// result or failure to the listeners as they are added. Only the members the app calls.
package ru.rustore.sdk.core.tasks

class Task<T>(private val result: T?, private val failure: Throwable?) {
    fun interface OnSuccessListener<T> { fun onSuccess(result: T) }
    fun interface OnFailureListener { fun onFailure(throwable: Throwable) }

    @Suppress("UNCHECKED_CAST")
    fun addOnSuccessListener(listener: OnSuccessListener<T>): Task<T> =
        apply { if (failure == null) listener.onSuccess(result as T) }

    fun addOnFailureListener(listener: OnFailureListener): Task<T> = apply { failure?.let(listener::onFailure) }
}
