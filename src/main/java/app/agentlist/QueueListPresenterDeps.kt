/*
 * Carries the context and queue service that the queue list view model and mapper use.
 */
package app.agentlist

import android.content.Context

class QueueListPresenterDeps(val context: Context, val queueService: QueueServiceImpl)
