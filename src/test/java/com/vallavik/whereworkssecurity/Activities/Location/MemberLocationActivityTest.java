/*
 * Opens a team's detail, taps the map button on its second member row, and checks that the map
 * screen started from it places a marker with that member's name, role, place and position.
 */
package com.vallavik.whereworkssecurity.Activities.Location;

import android.support.v7.widget.RecyclerView;

import com.vallavik.whereworkssecurity.Activities.Team.TeamDetailActivity;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.StandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.vallavik.whereworkssecurity.Activities.Team.TeamActivityTest.openTeam;
import static com.vallavik.whereworkssecurity.Activities.Team.TeamActivityTest.openTeams;
import static org.junit.Assert.assertEquals;

public class MemberLocationActivityTest extends StandInTest {

    @Test
    public void aTeamMembersLocationShowsOnTheMap() {
        signIn(EMAIL, PASSWORD);
        TeamDetailActivity team = openTeam(openTeams(1), 0, 3);
        ((RecyclerView) team.findViewById(R.id.peoplelist)).getChildAt(1).findViewById(R.id.mapBtn).performClick();
        MemberLocationActivity map = Robolectric.buildActivity(MemberLocationActivity.class, nextStarted(team)).setup().get();
        waitUntil(() -> map.markero != null);
        // The title puts the role in brackets with exact spacing, so any change in that format
        // breaks this check.
        assertEquals("Maria Guard   [ Guard ] ", map.markero.getTitle());
        assertEquals("North gate", map.markero.getSnippet());
        assertEquals(59.9139, map.markero.getPosition().latitude, 1e-6);
        assertEquals(10.7522, map.markero.getPosition().longitude, 1e-6);
    }
}
