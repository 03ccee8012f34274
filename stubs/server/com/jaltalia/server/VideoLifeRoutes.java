// Part of the server stand-in for the app's backend (http://www.app-host.example/app/), which can't be had.
package com.jaltalia.server;

import static com.jaltalia.server.CollectRoutes.required;
import static com.jaltalia.server.CollectRoutes.row;
import static com.jaltalia.server.CollectRoutes.signedIn;
import static com.jaltalia.server.Store.str;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Module "videoLife" (视频好生活). Tables: "life_videos" {user_id, title, imgsrc, site, played_num},
 * "life_video_tops" {video_id, user_id}, "life_video_comments" {video_id, user_id, content, reply
 * (list of {reply, reply_user_name, reply_content})}. The app sends the reply to "/videoLife/reply",
 * from the host's root.
 */
final class VideoLifeRoutes {
    private VideoLifeRoutes() { }

    static void register(StubServer s) {
        // userId given: that user's videos (a person's page), else everyone's.
        s.route("videoLife/lists", new Route() {
            @Override
            public Object handle(Request req, StubServer server) {
                Store store = server.store();
                String owner = req.param("userId", "");
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> v : req.page(Store.newest(owner.isEmpty() ? store.table("life_videos")
                        : store.where("life_videos", "user_id", owner)))) {
                    out.add(TrainRoutes.video(store, v, "life_video_tops", null));
                }
                return out;
            }
        });
        s.route("videoLife/detail", TrainRoutes.videoDetail("life_videos", "life_video_tops"));
        s.route("videoLife/top", TrainRoutes.videoTop("life_videos", "life_video_tops"));
        s.route("videoLife/comment", TrainRoutes.videoComment("life_videos", "life_video_comments"));
        s.route("videoLife/commentLists", TrainRoutes.commentLists("life_video_comments"));
        s.route("/videoLife/reply", reply("life_video_comments"));
    }

    /** A reply to a video's comment, kept in the comment's "reply" list. */
    static Route reply(final String commentsTable) {
        return new Route() {
            @SuppressWarnings("unchecked")
            @Override
            public Object handle(Request req, StubServer server) throws ApiError {
                Store store = server.store();
                String nick = UserRoutes.nick(store.find("users", signedIn(req)));
                Map<String, Object> c = TrainRoutes.find(store, commentsTable, required(req, "commentId"));
                String content = required(req, "content");
                if (!(c.get("reply") instanceof List)) c.put("reply", new ArrayList<Object>());
                ((List<Object>) c.get("reply")).add(row("reply", nick + "：" + content, "reply_user_name", nick, "reply_content", content));
                req.msg("回复成功");
                return null;
            }
        };
    }
}
