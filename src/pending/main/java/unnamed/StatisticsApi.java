package unnamed;

public interface StatisticsApi {
    /**
     * Each argument is bound to the short name in its annotation.
     */
    @qs1 @rw3("/api/v1/app_users/send-statistics") y30 sendStatistics(@zj1("uid") String uid, @zj1("f") String f, @zj1("pu") String pu, @zj1("av") int av, @zj1("mac") String mac, @zj1("c") String c, @zj1("p") String p);
}
