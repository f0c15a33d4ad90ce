package app.speeddial

import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import android.widget.RemoteViewsService

/**
 * Fills the list of a speed dial widget with the slots of the active profile's speed dial table
 * (started through the intent that [SpeedDialWidgetUpdater.buildRemoteViews] sets as the remote
 * adapter).
 */
class SpeedDialService : RemoteViewsService() {

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory =
        SpeedDialViewsFactory(applicationContext, intent.getIntExtra("style", WidgetStyle.DEFAULT.ordinal))

    class SpeedDialViewsFactory(private val context: Context, private val style: Int) : RemoteViewsFactory {

        private var items: List<SpeedDialItem> = emptyList()

        override fun onCreate() {}

        /**
         * Runs on a binder thread, so waiting for the registry's current table is allowed here.
         */
        override fun onDataSetChanged() {
            items = try {
                SpeedDialWidgetProvider.speedDialRegistry(context).emptyState.blockingFirst()
                    .toSortedMap().values.toList()
            } catch (e: Exception) {
                emptyList()
            }
        }

        override fun onDestroy() {
            items = emptyList()
        }

        override fun getCount(): Int = items.size

        override fun getViewAt(position: Int): RemoteViews {
            val item = items.getOrElse(position) { SpeedDialItem.EMPTY }
            val row = RemoteViews(context.packageName, android.R.layout.simple_list_item_1)
            // The mini style shows initials only, the full ones the name and number.
            val text = if (style == WidgetStyle.Mini.ordinal) item.initials.ifEmpty { item.name } else "${item.name}  ${item.number}"
            row.setTextViewText(android.R.id.text1, text)
            row.setOnClickFillInIntent(
                android.R.id.text1,
                Intent().putExtra(SpeedDialWidgetProvider.EXTRA_NUMBER, item.number)
            )
            return row
        }

        override fun getLoadingView(): RemoteViews? = null

        override fun getViewTypeCount(): Int = 1

        override fun getItemId(position: Int): Long = position.toLong()

        override fun hasStableIds(): Boolean = false
    }
}
