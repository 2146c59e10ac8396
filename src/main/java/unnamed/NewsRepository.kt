package unnamed

/** The changelogs of the stored updates (table app_update_news). */
class NewsRepository(@JvmField val newsDao: AppUpdateNewsDao)
