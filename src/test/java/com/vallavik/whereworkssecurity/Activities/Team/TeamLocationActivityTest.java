/*
 * Runs one team-map scenario twice, with member 92's stored locations kept or removed. In both
 * runs the last marker, where the camera ends, must be the same member at the same place, so a
 * member without a location is skipped without disturbing the others. Positions are read from the
 * activity's markerOptions and secondmaplng fields once the markers are built.
 */
package com.vallavik.whereworkssecurity.Activities.Team;

import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.StandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.vallavik.whereworkssecurity.Activities.Team.TeamActivityTest.openTeams;
import static org.junit.Assert.assertEquals;

public class TeamLocationActivityTest extends StandInTest {

    @Test
    public void theTeamsMembersShowOnTheMap() {
        theTeamsMembersShowOnTheMap(false);
    }

    @Test
    public void aMemberWithNoKnownLocationIsLeftOffTheMap() {
        theTeamsMembersShowOnTheMap(true);
    }

    private void theTeamsMembersShowOnTheMap(boolean guardHasNoLocation) {
        if (guardHasNoLocation) {
            JsonArray locations = backend.table("user_locations");
            // Walks backwards so that removing by index does not skip the entry that shifts into
            // the freed slot.
            for (int i = locations.size() - 1; i >= 0; i--) {
                if (locations.get(i).getAsJsonObject().get("sub_id").getAsString().equals("92")) {
                    locations.remove(i);
                }
            }
        }
        signIn(EMAIL, PASSWORD);
        TeamActivity teams = openTeams(1);
        ((RecyclerView) teams.findViewById(R.id.teamlist)).getChildAt(0).findViewById(R.id.teamLoc).performClick();
        TeamLocationActivity map = Robolectric.buildActivity(TeamLocationActivity.class, nextStarted(teams)).setup().get();
        // Markers are built after a reply, so the wait is on markerOptions.
        waitUntil(() -> map.markerOptions != null);
        // the last member's marker, where the camera ends
        assertEquals("Omar Patrol [ omar.patrol@example.com ]", map.markerOptions.getTitle());
        assertEquals("Warehouse row", map.markerOptions.getSnippet());
        assertEquals(59.9270, map.markerOptions.getPosition().latitude, 1e-6);
        // The longitude is read from secondmaplng rather than from the marker.
        assertEquals(10.7310, map.secondmaplng, 1e-6);
    }
}
