package com.google.android.gms.location.places;

/**
 * Stand-in for Google Play services' AutocompleteFilter (Play services are not served by any
 * registry here): the type of the place filter a PlaceAutocompleteAdapter is given; callers pass
 * null, no filter.
 */
public class AutocompleteFilter {
}
