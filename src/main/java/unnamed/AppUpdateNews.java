package unnamed;

/** One row of app_update_news: the changelog of an update in one language. */
public final class AppUpdateNews {
    public final String lang;
    public final String text;
    public final long id;
    public final long appUpdateId;

    public AppUpdateNews(String lang, String text, long id, long appUpdateId) {
        this.lang = lang;
        this.text = text;
        this.id = id;
        this.appUpdateId = appUpdateId;
    }
}
