/*
 * Suggests addresses for typed text using the platform Geocoder. performFiltering runs a geocoder
 * lookup, bounded to an area, for up to five results off the UI thread. publishResults then
 * replaces the adapter's items with the first address line of each result, and getView shows each
 * one in a custom row layout. The adapter starts empty, and only filtering fills it.
 */
package com.vallavik.whereworkssecurity.CustomFilter;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.maps.model.LatLngBounds;
import com.vallavik.whereworkssecurity.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Place suggestions for the map search field. They come from the platform Geocoder, searched
 * within the given bounds, and each is the address text, so picking one puts the full address in
 * the field for the map's search button to look up.
 */
public class PlaceAutocompleteAdapter extends ArrayAdapter<String> {

    GoogleApiClient mGoogleApiClient;
    /**
     * Search area. Its south-west and north-east corners bound every lookup, so it must be
     * non-null.
     */
    LatLngBounds mBounds;
    AutocompleteFilter mPlaceFilter;

    /**
     * Context used to create the geocoder on each lookup.
     */
    Context mcontext;

    public PlaceAutocompleteAdapter(Context context, GoogleApiClient googleApiClient, LatLngBounds bounds, AutocompleteFilter filter) {
        // Starts with an empty list; items appear only after a filter pass publishes results.
        super(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        this.mGoogleApiClient = googleApiClient;
        this.mBounds = bounds;
        this.mPlaceFilter = filter;
        this.mcontext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String place = getItem(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_autocomplete, parent, false);
        }
        // The custom row layout must contain a TextView with this id.
        TextView partyName = (TextView) convertView.findViewById(R.id.partyName);
        partyName.setText(place);

        return convertView;
    }

    Filter myFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Runs off the main thread, where the geocoder may be asked synchronously. Without a
            // geocoder, or when it fails, there are no suggestions.
            FilterResults filterResults = new FilterResults();
            // With null text or no geocoder, values stays null and count stays 0, so
            // publishResults takes the invalidate branch.
            if (constraint != null && Geocoder.isPresent()) {
                ArrayList<String> places = new ArrayList<>();
                try {
                    // Asks for at most 5 addresses inside the box running from the lower-left
                    // corner to the upper-right corner.
                    List<Address> list = new Geocoder(mcontext).getFromLocationName(constraint.toString(), 5,
                            mBounds.southwest.latitude, mBounds.southwest.longitude,
                            mBounds.northeast.latitude, mBounds.northeast.longitude);
                    for (Address address : list) {
                        places.add(address.getAddressLine(0));
                    }
                } catch (IOException e) {
                    // On an I/O failure the list stays empty, so the result is a count of 0 rather
                    // than an error.
                    e.printStackTrace();
                }
                filterResults.values = places;
                filterResults.count = places.size();
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            @SuppressWarnings("unchecked")
            ArrayList<String> c = (ArrayList<String>) results.values;
            // Only a non-empty result replaces the items; clear followed by addAll updates the
            // adapter's own list.
            if (results != null && results.count > 0) {
                clear();
                addAll(c);
                notifyDataSetChanged();
            } else {
                // With no results the old items stay, but attached views are told the data is no
                // longer valid.
                notifyDataSetInvalidated();
            }
        }
    };

    @Override
    public Filter getFilter() {
        // Returns the same filter object every time, so the view reuses it.
        return myFilter;
    }
}
