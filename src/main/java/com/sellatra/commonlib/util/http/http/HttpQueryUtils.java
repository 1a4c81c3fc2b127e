/*
 * Holds one shared object that exposes a public field for each request group (home, user, dust,
 * trash, video, tracking and so on), so callers reach any request method through share() followed
 * by the group field. The instance is created lazily on the first share() call, and building it
 * constructs every group object at once. The groups share no state through this class; it only
 * gathers them in one place.
 */
package com.sellatra.commonlib.util.http.http;

import com.sellatra.commonlib.util.http.http.query.QueryDustCheck;
import com.sellatra.commonlib.util.http.http.query.QueryDustForm;
import com.sellatra.commonlib.util.http.http.query.QueryDustHome;
import com.sellatra.commonlib.util.http.http.query.QueryDustLeader;
import com.sellatra.commonlib.util.http.http.query.QueryDustReport;
import com.sellatra.commonlib.util.http.http.query.QueryEventTracking;
import com.sellatra.commonlib.util.http.http.query.QueryHome;
import com.sellatra.commonlib.util.http.http.query.QueryRTC;
import com.sellatra.commonlib.util.http.http.query.QueryUpload;
import com.sellatra.commonlib.util.http.http.query.QueryUser;
import com.sellatra.commonlib.util.http.http.query.QueryVideo;
import com.sellatra.commonlib.util.http.http.query.QueryWjTrashForm;
import com.sellatra.commonlib.util.http.http.query.QueryWjTrashGps;
import com.sellatra.commonlib.util.http.http.query.QueryWjTrashHome;
import com.sellatra.commonlib.util.http.http.query.QueryWjTrashStatistics;
import com.sellatra.commonlib.util.http.http.query.QueryWjTrashTransAudit;

/***
 * 请求方法集合
 */
public class HttpQueryUtils {

    /**
     * Null until the first share() call; set once there and returned to every later caller.
     */
    private static HttpQueryUtils instance;

    /**
     * Group fields are public and non-final, so any caller can replace a group for every user of
     * the shared instance.
     */
    public QueryHome queryHome = new QueryHome();
    public QueryRTC queryRTC = new QueryRTC();
    public QueryUser queryUser = new QueryUser();

    public QueryDustCheck queryDustCheck = new QueryDustCheck();

    public QueryDustForm queryDustForm = new QueryDustForm();
    public QueryDustHome queryDustHome = new QueryDustHome();
    public QueryDustReport queryDustReport = new QueryDustReport();

    public QueryWjTrashForm queryWjTrashForm = new QueryWjTrashForm();
    public QueryUpload queryUpload = new QueryUpload();
    public QueryWjTrashHome queryWjTrashHome = new QueryWjTrashHome();
    public QueryWjTrashStatistics queryWjTrashStatistics = new QueryWjTrashStatistics();
    public QueryWjTrashTransAudit queryWjTrashTransAudit = new QueryWjTrashTransAudit();
    public QueryWjTrashGps queryWjTrashGps = new QueryWjTrashGps();

    public QueryDustLeader queryDustLeader = new QueryDustLeader();
    public QueryVideo queryVideo = new QueryVideo();
    public QueryEventTracking queryEventTracking = new QueryEventTracking();

    public static HttpQueryUtils share() {
        //懒加载单例，双重检查
        if (instance == null) {
            // Re-checks under the class lock so a thread that was blocked while another created
            // the instance returns that one instead of building a second.
            synchronized (HttpQueryUtils.class) {
                if (instance == null) {
                    instance = new HttpQueryUtils();
                }
            }
        }
        return instance;
    }
}
