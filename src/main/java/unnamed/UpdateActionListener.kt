package unnamed

import android.view.View

/**
 * Buttons of an update row: kind 0 ignores the update or restores an ignored one and reloads the
 * list; kind 1 downloads and installs it.
 */
class UpdateActionListener(private val adapter: UpdateListAdapter, private val item: AppUpdate, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        val component = ComponentHolder.component
        when (kind) {
            0 -> {
                component.updatesRepositoryProvider.get().setIgnored(item.id, !item.ignored)
                adapter.loadItems(adapter.showIgnored)
            }
            else -> UpdateInstaller(
                component.updatesRepositoryProvider.get(), component.settingsRepositoryProvider.get(), component.configProvider.get(),
                UpdateDownloader(), DaoHolder(component.databaseProvider.get()), component.appUpdateManagerProvider.get(),
            ).installUpdate(adapter.context, item.id)
        }
    }
}
