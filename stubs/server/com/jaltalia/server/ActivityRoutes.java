// Part of the server stand-in for the app's backend (http://www.app-host.example/app/), which can't be had.
package com.jaltalia.server;

/**
 * Module "activity" (活动) and the user's events, served as trainings are (TrainRoutes.events).
 * Tables: "activities" (the columns of "trains"), "activity_enrolls"; favourites are "collects"
 * of type "1".
 */
final class ActivityRoutes {
    private ActivityRoutes() { }

    static void register(StubServer s) {
        TrainRoutes.events(s, "activity", "activities", "activity_enrolls", "activityId", "1", "contactName", "user/activity");
    }
}
