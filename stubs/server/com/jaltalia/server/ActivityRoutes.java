// Part of the server stand-in for the app's backend (http://www.app-host.example/app/), which can't be had.
package com.jaltalia.server;

/**
 * Module "activity" (活动) and the user's events, served as trainings are (TrainRoutes).
 * Tables: "activities" (the columns of "trains"), "activity_enrolls"; favourites are "collects"
 * of type "1".
 */
final class ActivityRoutes {
    private ActivityRoutes() { }

    static void register(StubServer s) {
        s.route("activity/lists", TrainRoutes.lists("activities"));
        s.route("activity/detail", TrainRoutes.detail("activities", "activity_enrolls", "activityId", "1"));
        s.route("activity/doEntroll", TrainRoutes.enrol("activities", "activity_enrolls", "activityId"));
        s.route("activity/doSave", TrainRoutes.save("activities", "contactName"));
        s.route("user/activity", TrainRoutes.enrolled("activities", "activity_enrolls"));
    }
}
