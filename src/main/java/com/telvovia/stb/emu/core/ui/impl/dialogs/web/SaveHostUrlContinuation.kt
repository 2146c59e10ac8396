/*
 * Saves the text typed into the host-not-found dialog's URL field as the host URL of the dialog's
 * profile. invoke builds a fresh copy through create and runs invokeSuspend at once, which binds
 * the URL and profile id into a pooled update statement and runs it inside a database transaction.
 */
package com.telvovia.stb.emu.core.ui.impl.dialogs.web

import kotlin.coroutines.Continuation
import unnamed.ProfileRepositoryImpl
import unnamed.SuspendLambda

/**
 * Coroutine body that stores the URL entered in [HostNotFoundDialog] for the dialog's profile.
 */
class SaveHostUrlContinuation(
    @JvmField val `this$0`: HostNotFoundDialog,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    // Read by name through the coroutine debug metadata
    @JvmField
    var label: Int = 0

    /**
     * Returns Unit whatever invokeSuspend returns, and does not suspend, because the body below
     * has no suspension points.
     */
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val lambda = create(scope, continuation as Continuation<*>) as SaveHostUrlContinuation
        val unit = Unit
        lambda.invokeSuspend(unit)
        return unit
    }

    /**
     * Each new instance shares the same dialog but has its own label state.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, continuation: Continuation<*>): Continuation<Unit> {
        return SaveHostUrlContinuation(this.`this$0`, continuation as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invokeSuspend(result: Any?): Any? {
        val dialog = this.`this$0`
        val profileRepository = dialog.profileRepository
        val profileId = dialog.args.profile.id
        val url = this.`this$0`.binding.urlInput.text.toString()
        val dao = (profileRepository as ProfileRepositoryImpl).profileDao
        val db = dao.database
        // The database work below blocks, so it must run off the main thread.
        db.assertNotMainThread()
        val statementPool = dao.updateHostUrlStatement
        val statement = statementPool.acquire()
        // Index 1 is the URL and index 2 the profile id, which must match the placeholder order of
        // the pooled statement.
        statement.bindString(1, url)
        statement.bindLong(2, profileId)
        // The outer finally returns the statement to the pool even if the transaction throws.
        try {
            db.beginTransaction()
            try {
                statement.executeUpdateDelete()
                // This is reached only when the update did not throw; otherwise endTransaction
                // ends the transaction without marking it successful.
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            statementPool.release(statement)
        }
        return Unit
    }
}
