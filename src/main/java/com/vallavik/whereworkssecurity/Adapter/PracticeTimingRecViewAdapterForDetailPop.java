/*
 * Binds a list of PracticeTimingModel records to RecyclerView rows, each showing an address line
 * and, for each of the seven weekdays, a day label plus a card with one or two shift time ranges.
 * onCreateViewHolder inflates the row layout, and ViewHolder looks up every label, text view and
 * card once. onBindViewHolder then reads the item at the position, checks each day's flag and
 * fills that day's views. Every day block reads the same four time strings from the item, turns
 * "null" into "" with timeOrEmpty, splits "HH:MM" values on the colon and stores the parts in the
 * adapter's shared hour and minute fields before building the display text. Those fields are
 * cleared at the start of each bind, so digits from one row do not carry into the next.
 */
package com.vallavik.whereworkssecurity.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallavik.whereworkssecurity.Model.PracticeTimingModel;
import com.vallavik.whereworkssecurity.R;

import java.util.ArrayList;

/**
 * Adapter with one row per PracticeTimingModel in mList, using the practice_timing_single_layout
 * row layout. Its per-day logic is repeated seven times with the same branch structure, so a
 * change to how one day formats its times has to be made in all seven blocks to keep the days
 * consistent.
 */
public class PracticeTimingRecViewAdapterForDetailPop extends RecyclerView.Adapter<PracticeTimingRecViewAdapterForDetailPop.ViewHolder> {
    /**
     * Kept only so getmContext can hand it back; inflation in onCreateViewHolder uses the parent's
     * context instead.
     */
    private Context mContext;
    /**
     * Stored as the reference the caller passed, with no copy in the code shown, so getItemCount
     * and onBindViewHolder always read the caller's current list. A position passed to
     * onBindViewHolder must be below its size, or get throws.
     */
    public ArrayList<PracticeTimingModel> mList;
    // Hour and minute parts of the parsed shift times, shared across the day blocks
    String id, hour1From, minute1From, hour1To, minute1To,
            hour2From, minute2From, hour2To = "", minute2To = "", fromTime, toTime;


    /**
     * Stores the context and the list; nothing is read from the list until RecyclerView asks for
     * the item count and binds rows.
     */
    public PracticeTimingRecViewAdapterForDetailPop(Context mContext, ArrayList<PracticeTimingModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
        this.id = id;
    }


    @NonNull
    @Override
    public PracticeTimingRecViewAdapterForDetailPop.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row view to the parent itself;
        // passing the parent still lets the layout params from the row XML apply.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.practice_timing_single_layout, parent, false);
        // The holder resolves every child view once here, so onBindViewHolder can set text and
        // visibility without further lookups on each bind.
        PracticeTimingRecViewAdapterForDetailPop.ViewHolder holder = new PracticeTimingRecViewAdapterForDetailPop.ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull PracticeTimingRecViewAdapterForDetailPop.ViewHolder holder, int position) {
        // All seven day blocks below read this one item, so each enabled day shows the same shift
        // times; only the day flags differ per day.
        final PracticeTimingModel item = mList.get(position);
        // The hour and minute fields belong to the adapter, not the row, and a branch only writes
        // a field when its source string is non-empty. Clearing them first means a missing time
        // prints as an empty part, for example "Morning: (09:00 To :)" when only from_time is
        // "09:00", instead of repeating digits from the row bound before.
        hour1From = minute1From = hour1To = minute1To = hour2From = minute2From = hour2To = minute2To = "";
        // String concatenation turns a null loc_desc or timing_loc_details into the text "null",
        // so the address line never throws here even if either field is missing.
        holder.address.setText(item.loc_desc + ", " + item.timing_loc_details);

        // Only the exact string "1" shows the day; any other value hides the label and the card.
        // The flag must not be null, since equals is called on it.
        if (item.timing_mon.equals("1")) {
            holder.monday.setVisibility(View.VISIBLE);
            holder.mondayTimingLayout.setVisibility(View.VISIBLE);

            // from_time and to_time form the morning pair and from_time_1 and to_time_1 the
            // evening pair. Each is normalised here so that a "null" string from the data reads as
            // "", and the later checks only need to test for an empty value.
            String stringFrom = timeOrEmpty(item.from_time);
            String stringTo = timeOrEmpty(item.to_time);
            String stringFrom1 = timeOrEmpty(item.from_time_1);
            String stringTo1 = timeOrEmpty(item.to_time_1);


            // Evening shift set: show both shifts if the morning one is set too, else evening only
            if ((!stringFrom1.equals("null") && !stringFrom1.equals("")) || (!stringTo1.equals("null") && !stringTo1.equals(""))) {
                // Reached only when the evening pair has at least one value. If the morning pair
                // also has one, both text views are shown: the first gets the morning range and
                // the second the evening range.
                if ((!stringFrom.equals("null") && !stringFrom.equals("")) || (!stringTo.equals("null") && !stringTo.equals(""))) {
                    holder.mondayFromtimings.setVisibility(View.VISIBLE);
                    holder.mondayTotimings.setVisibility(View.VISIBLE);
                    // split takes a regular expression, and the escaped colon matches a literal
                    // ":". For "17:30", separated is ["17", "30"], giving hour "17" and minute
                    // "30". For "17:30:00" the seconds part is dropped. A non-empty value without
                    // any colon yields a single element, so reading separated[1] would throw; the
                    // value must therefore contain a colon.
                    if (!stringFrom1.equals("")) {
                        String[] separated = stringFrom1.split("\\:");
                        hour1From = separated[0];
                        minute1From = separated[1];
                    }

                    if (!stringTo1.equals("")) {

                        String[] separated = stringTo1.split("\\:");
                        hour1To = separated[0];
                        minute1To = separated[1];
                    }

                    // In this two-shift case the morning times go into the hour2 and minute2
                    // fields, while the evening times use hour1 and minute1. This keeps both
                    // ranges available at once for the two setText calls.
                    if (!stringFrom.equals("")) {
                        Log.e("format3", stringFrom);
                        String[] separated = stringFrom.split("\\:");
                        hour2From = separated[0];
                        minute2From = separated[1];
                    }

                    if (!stringTo.equals("")) {
                        Log.e("format4", stringTo);

                        String[] separated = stringTo.split("\\:");
                        hour2To = separated[0];
                        minute2To = separated[1];
                    }
                    // Worked example: from_time "09:00", to_time "13:00", from_time_1 "17:00",
                    // to_time_1 "21:00" gives "Morning: (09:00-13:00)" and "Evening:
                    // (17:00-21:00)". The two-shift texts use "-" as the separator, while the
                    // single-shift texts below use " To ".
                    holder.mondayFromtimings.setText("Morning: (" + hour2From + ":" + minute2From + "-" + hour2To + ":" + minute2To + ")");
                    holder.mondayTotimings.setText("Evening: (" + hour1From + ":" + minute1From + "-" + hour1To + ":" + minute1To + ")");
                } else {
                    // Evening only, because both morning values are empty. The evening pair is
                    // parsed into the hour1 and minute1 fields, just as in the morning-only
                    // branch.
                    if (!stringFrom1.equals("")) {
                        String[] separated = stringFrom1.split("\\:");
                        hour1From = separated[0];
                        minute1From = separated[1];
                    }
                    if (!stringTo1.equals("")) {
                        String[] separated = stringTo1.split("\\:");
                        hour1To = separated[0];
                        minute1To = separated[1];
                    }
                    // The single shift is written into the first text view and the second one is
                    // set to GONE, so the card shows one line. For from_time_1 "17:00" and
                    // to_time_1 "21:00" this shows "Evening: (17:00 To 21:00)".
                    holder.mondayFromtimings.setText("Evening: (" + hour1From + ":" + minute1From + " To " + hour1To + ":" + minute1To + ")");
                    holder.mondayTotimings.setVisibility(View.GONE);
                }
            } else {
                // The evening pair is empty, so only the morning pair is shown. This branch is
                // also taken when all four times are empty, which gives "Morning: (: To :)"
                // because the fields were cleared at the start of the bind.
                if (!stringFrom.equals("")) {
                    String[] separated = stringFrom.split("\\:");
                    hour1From = separated[0];
                    minute1From = separated[1];
                }
                if (!stringTo.equals("")) {
                    String[] separated = stringTo.split("\\:");
                    hour1To = separated[0];
                    minute1To = separated[1];
                }
                // For from_time "09:00" and to_time "13:00" the text is "Morning: (09:00 To
                // 13:00)".
                holder.mondayFromtimings.setText("Morning: (" + hour1From + ":" + minute1From + " To " + hour1To + ":" + minute1To + ")");
                // GONE is needed because a recycled holder may have had the second line made
                // visible by an earlier two-shift bind.
                holder.mondayTotimings.setVisibility(View.GONE);
            }
        } else {
            // Both the day label and its card are hidden, so a recycled row bound earlier with
            // this day enabled does not keep showing it.
            holder.monday.setVisibility(View.GONE);
            holder.mondayTimingLayout.setVisibility(View.GONE);
        }


        // Tuesday repeats Monday's three cases with the tuesday views. The same four strings are
        // parsed again into the same shared fields, so the values match what the Monday block
        // wrote for this item.
        if (item.timing_tue.equals("1")) {
            holder.tuesdayTimingLayout.setVisibility(View.VISIBLE);
            holder.tuesday.setVisibility(View.VISIBLE);

            String stringFrom = timeOrEmpty(item.from_time);
            String stringTo = timeOrEmpty(item.to_time);
            String stringFrom1 = timeOrEmpty(item.from_time_1);
            String stringTo1 = timeOrEmpty(item.to_time_1);

            // The morning-or-evening tests are the same as Monday's, only with the two halves of
            // each or-clause in a different order, which does not change the result.
            if ((!stringFrom1.equals("null") && !stringFrom1.equals("")) || (!stringTo1.equals("") && !stringTo1.equals("null"))) {
                if ((!stringFrom.equals("null") && !stringFrom.equals("")) || (!stringTo.equals("") && !stringTo.equals("null"))) {
                    holder.tuesdayFromtimings.setVisibility(View.VISIBLE);
                    holder.tuesdayTotimings.setVisibility(View.VISIBLE);
                    if (!stringFrom1.equals("")) {
                        String[] separated = stringFrom1.split("\\:");
                        hour1From = separated[0];
                        minute1From = separated[1];
                    }
                    if (!stringTo1.equals("")) {

                        String[] separated = stringTo1.split("\\:");
                        hour1To = separated[0];
                        minute1To = separated[1];
                    }
                    if (!stringFrom.equals("")) {

                        String[] separated = stringFrom.split("\\:");
                        hour2From = separated[0];
                        minute2From = separated[1];
                    }

                    if (!stringTo.equals("")) {
                        String[] separated = stringTo.split("\\:");
                        hour2To = separated[0];
                        minute2To = separated[1];
                    }
                    // Same formatting as Monday: the hour2 and minute2 fields carry the morning
                    // range and the hour1 and minute1 fields the evening range.
                    holder.tuesdayFromtimings.setText("Morning: (" + hour2From + ":" + minute2From + "-" + hour2To + ":" + minute2To + ")");
                    holder.tuesdayTotimings.setText("Evening: (" + hour1From + ":" + minute1From + "-" + hour1To + ":" + minute1To + ")");
                } else {
                    if (!stringFrom1.equals("")) {
                        String[] separated = stringFrom1.split("\\:");
                        hour1From = separated[0];
                        minute1From = separated[1];
                    }
                    if (!stringTo1.equals("")) {
                        String[] separated = stringTo1.split("\\:");
                        hour1To = separated[0];
                        minute1To = separated[1];
                    }
                    // The first tuesday line shows the evening-only shift and the second is
                    // removed from the layout.
                    holder.tuesdayFromtimings.setText("Evening: (" + hour1From + ":" + minute1From + " To " + hour1To + ":" + minute1To + ")");
                    holder.tuesdayTotimings.setVisibility(View.GONE);
                }
            } else {
                if (!stringFrom.equals("")) {
                    String[] separated = stringFrom.split("\\:");
                    hour1From = separated[0];
                    minute1From = separated[1];
                }
                if (!stringTo.equals("")) {
                    String[] separated = stringTo.split("\\:");
                    hour1To = separated[0];
                    minute1To = separated[1];
                }
                holder.tuesdayFromtimings.setText("Morning: (" + hour1From + ":" + minute1From + " To " + hour1To + ":" + minute1To + ")");
                holder.tuesdayTotimings.setVisibility(View.GONE);
            }
        } else {
            // Hiding both views here clears any state left on a recycled holder from an earlier
            // bind.
            holder.tuesday.setVisibility(View.GONE);
            holder.tuesdayTimingLayout.setVisibility(View.GONE);
        }


        // From Wednesday to Sunday the day label and card are shown when the flag is "1". The
        // else branch hides both label and card.
        if (item.timing_wed.equals("1")) {
            holder.wednesday.setVisibility(View.VISIBLE);
            holder.wednesdayTimingLayout.setVisibility(View.VISIBLE);
            // Each day block re-reads and re-normalises the times instead of reusing the Monday
            // values. This keeps the blocks independent of which earlier days were enabled, since
            // a block only parses when its own flag is "1".
            String stringFrom = timeOrEmpty(item.from_time);
            String stringTo = timeOrEmpty(item.to_time);
            String stringFrom1 = timeOrEmpty(item.from_time_1);
            String stringTo1 = timeOrEmpty(item.to_time_1);

            if ((!stringFrom1.equals("null") && !stringFrom1.equals("")) || (!stringTo1.equals("") && !stringTo1.equals("null"))) {
                if ((!stringFrom.equals("null") && !stringFrom.equals("")) || (!stringTo.equals("") && !stringTo.equals("null"))) {
                    holder.wednesdayFromtimings.setVisibility(View.VISIBLE);
                    holder.wednesdayTotimings.setVisibility(View.VISIBLE);
                    // The evening start goes into the hour1 and minute1 fields. An empty value
                    // leaves them at the "" set at the start of the bind, or at what an earlier
                    // day wrote from the same string.
                    if (!stringFrom1.equals("")) {
                        String[] separated = stringFrom1.split("\\:");
                        hour1From = separated[0];
                        minute1From = separated[1];
                    }

                    if (!stringTo1.equals("")) {

                        String[] separated = stringTo1.split("\\:");
                        hour1To = separated[0];
                        minute1To = separated[1];
                    }

                    if (!stringFrom.equals("")) {

                        String[] separated = stringFrom.split("\\:");
                        hour2From = separated[0];
                        minute2From = separated[1];
                    }
                    if (!stringTo.equals("")) {
                        String[] separated = stringTo.split("\\:");
                        hour2To = separated[0];
                        minute2To = separated[1];
                    }

                    // The Wednesday two-shift texts use the same "-" separator and the same field
                    // pairing as Monday's.
                    holder.wednesdayFromtimings.setText("Morning: (" + hour2From + ":" + minute2From + "-" + hour2To + ":" + minute2To + ")");
                    holder.wednesdayTotimings.setText("Evening: (" + hour1From + ":" + minute1From + "-" + hour1To + ":" + minute1To + ")");
                } else {
                    if (!stringFrom1.equals("")) {
                        String[] separated = stringFrom1.split("\\:");
                        hour1From = separated[0];
                        minute1From = separated[1];
                    }
                    if (!stringTo1.equals("")) {
                        String[] separated = stringTo1.split("\\:");
                        hour1To = separated[0];
                        minute1To = separated[1];
                    }
                    // Evening-only text is placed in the first wednesday line; the second line is
                    // set to GONE.
                    holder.wednesdayFromtimings.setText("Evening: (" + hour1From + ":" + minute1From + " To " + hour1To + ":" + minute1To + ")");
                    holder.wednesdayTotimings.setVisibility(View.GONE);
                }
            } else {
                if (!stringFrom.equals("")) {
                    String[] separated = stringFrom.split("\\:");
                    hour1From = separated[0];
                    minute1From = separated[1];
                }
                if (!stringTo.equals("")) {
                    String[] separated = stringTo.split("\\:");
                    hour1To = separated[0];
                    minute1To = separated[1];
                }
                // Morning-only and all-empty cases end here, as on the other days.
                holder.wednesdayFromtimings.setText("Morning: (" + hour1From + ":" + minute1From + " To " + hour1To + ":" + minute1To + ")");
                holder.wednesdayTotimings.setVisibility(View.GONE);
            }
        } else {
            holder.wednesday.setVisibility(View.GONE);
            holder.wednesdayTimingLayout.setVisibility(View.GONE);
        }

        // Thursday differs from the other days only in order: both thursday lines are made visible
        // after the four times are parsed rather than before. Since nothing between reads their
        // visibility, the result matches the other days.
        if (item.timing_thu.equals("1")) {
            holder.thursday.setVisibility(View.VISIBLE);
            holder.thursdayTimingLayout.setVisibility(View.VISIBLE);
            String stringFrom = timeOrEmpty(item.from_time);
            String stringTo = timeOrEmpty(item.to_time);
            String stringFrom1 = timeOrEmpty(item.from_time_1);
            String stringTo1 = timeOrEmpty(item.to_time_1);

            if ((!stringFrom1.equals("null") && !stringFrom1.equals("")) || (!stringTo1.equals("") && !stringTo1.equals("null"))) {
                if ((!stringFrom.equals("null") && !stringFrom.equals("")) || (!stringTo.equals("") && !stringTo.equals("null"))) {
                    // The evening pair fills the hour1 and minute1 fields for the second thursday
                    // line.
                    if (!stringFrom1.equals("")) {
                        String[] separated = stringFrom1.split("\\:");
                        hour1From = separated[0];
                        minute1From = separated[1];
                    }

                    if (!stringTo1.equals("")) {

                        String[] separated = stringTo1.split("\\:");
                        hour1To = separated[0];
                        minute1To = separated[1];
                    }

                    if (!stringFrom.equals("")) {

                        String[] separated = stringFrom.split("\\:");
                        hour2From = separated[0];
                        minute2From = separated[1];
                    }

                    if (!stringTo.equals("")) {
                        String[] separated = stringTo.split("\\:");
                        hour2To = separated[0];
                        minute2To = separated[1];
                    }
                    // The VISIBLE calls undo a GONE that a single-shift bind may have left on this
                    // recycled holder.
                    holder.thursdayFromtimings.setVisibility(View.VISIBLE);
                    holder.thursdayTotimings.setVisibility(View.VISIBLE);
                    holder.thursdayFromtimings.setText("Morning: (" + hour2From + ":" + minute2From + "-" + hour2To + ":" + minute2To + ")");
                    holder.thursdayTotimings.setText("Evening: (" + hour1From + ":" + minute1From + "-" + hour1To + ":" + minute1To + ")");
                } else {
                    if (!stringFrom1.equals("")) {
                        String[] separated = stringFrom1.split("\\:");
                        hour1From = separated[0];
                        minute1From = separated[1];
                    }
                    if (!stringTo1.equals("")) {
                        String[] separated = stringTo1.split("\\:");
                        hour1To = separated[0];
                        minute1To = separated[1];
                    }
                    // One-line evening case for Thursday; the second line is set to GONE.
                    holder.thursdayFromtimings.setText("Evening: (" + hour1From + ":" + minute1From + " To " + hour1To + ":" + minute1To + ")");
                    holder.thursdayTotimings.setVisibility(View.GONE);
                }
            } else {
                if (!stringFrom.equals("")) {
                    String[] separated = stringFrom.split("\\:");
                    hour1From = separated[0];
                    minute1From = separated[1];
                }
                if (!stringTo.equals("")) {
                    String[] separated = stringTo.split("\\:");
                    hour1To = separated[0];
                    minute1To = separated[1];
                }
                // One-line morning case for Thursday, built from from_time and to_time.
                holder.thursdayFromtimings.setText("Morning: (" + hour1From + ":" + minute1From + " To " + hour1To + ":" + minute1To + ")");
                holder.thursdayTotimings.setVisibility(View.GONE);
            }
        } else {
            holder.thursday.setVisibility(View.GONE);
            holder.thursdayTimingLayout.setVisibility(View.GONE);
        }

        // Friday block, using the same three cases and the same shared fields as Monday.
        if (item.timing_fri.equals("1")) {
            holder.friday.setVisibility(View.VISIBLE);
            holder.fridayTimingLayout.setVisibility(View.VISIBLE);
            String stringFrom = timeOrEmpty(item.from_time);
            String stringTo = timeOrEmpty(item.to_time);
            String stringFrom1 = timeOrEmpty(item.from_time_1);
            String stringTo1 = timeOrEmpty(item.to_time_1);

            if ((!stringFrom1.equals("null") && !stringFrom1.equals("")) || (!stringTo1.equals("") && !stringTo1.equals("null"))) {
                if ((!stringFrom.equals("null") && !stringFrom.equals("")) || (!stringTo.equals("") && !stringTo.equals("null"))) {
                    // Both friday lines are shown before parsing, as on Monday.
                    holder.fridayFromtimings.setVisibility(View.VISIBLE);
                    holder.fridayTotimings.setVisibility(View.VISIBLE);

                    if (!stringFrom1.equals("")) {
                        String[] separated = stringFrom1.split("\\:");
                        hour1From = separated[0];
                        minute1From = separated[1];
                    }

                    if (!stringTo1.equals("")) {

                        String[] separated = stringTo1.split("\\:");
                        hour1To = separated[0];
                        minute1To = separated[1];
                    }

                    if (!stringFrom.equals("")) {

                        String[] separated = stringFrom.split("\\:");
                        hour2From = separated[0];
                        minute2From = separated[1];
                    }

                    if (!stringTo.equals("")) {
                        String[] separated = stringTo.split("\\:");
                        hour2To = separated[0];
                        minute2To = separated[1];
                    }
                    // Morning range from the hour2 and minute2 fields, evening range from the
                    // hour1 and minute1 fields.
                    holder.fridayFromtimings.setText("Morning: (" + hour2From + ":" + minute2From + "-" + hour2To + ":" + minute2To + ")");
                    holder.fridayTotimings.setText("Evening: (" + hour1From + ":" + minute1From + "-" + hour1To + ":" + minute1To + ")");
                } else {
                    if (!stringFrom1.equals("")) {
                        String[] separated = stringFrom1.split("\\:");
                        hour1From = separated[0];
                        minute1From = separated[1];
                    }
                    if (!stringTo1.equals("")) {
                        String[] separated = stringTo1.split("\\:");
                        hour1To = separated[0];
                        minute1To = separated[1];
                    }
                    // The evening-only shift takes the first friday line.
                    holder.fridayFromtimings.setText("Evening: (" + hour1From + ":" + minute1From + " To " + hour1To + ":" + minute1To + ")");
                    holder.fridayTotimings.setVisibility(View.GONE);
                }
            } else {
                if (!stringFrom.equals("")) {
                    String[] separated = stringFrom.split("\\:");
                    hour1From = separated[0];
                    minute1From = separated[1];
                }
                if (!stringTo.equals("")) {
                    String[] separated = stringTo.split("\\:");
                    hour1To = separated[0];
                    minute1To = separated[1];
                }
                // The morning-only shift takes the first friday line, and the second is set to
                // GONE just after.
                holder.fridayFromtimings.setText("Morning: (" + hour1From + ":" + minute1From + " To " + hour1To + ":" + minute1To + ")");
                holder.fridayTotimings.setVisibility(View.GONE);
            }
        } else {
            // A disabled Friday hides both its label and its card.
            holder.friday.setVisibility(View.GONE);
            holder.fridayTimingLayout.setVisibility(View.GONE);
        }


        // Saturday block, with the same rules as the other days.
        if (item.timing_sat.equals("1")) {
            holder.saturday.setVisibility(View.VISIBLE);
            holder.saturdayTimingLayout.setVisibility(View.VISIBLE);
            String stringFrom = timeOrEmpty(item.from_time);
            String stringTo = timeOrEmpty(item.to_time);
            String stringFrom1 = timeOrEmpty(item.from_time_1);
            String stringTo1 = timeOrEmpty(item.to_time_1);

            if ((!stringFrom1.equals("null") && !stringFrom1.equals("")) || (!stringTo1.equals("") && !stringTo1.equals("null"))) {
                // True when from_time or to_time is non-empty after normalisation, which selects
                // the two-line layout.
                if ((!stringFrom.equals("null") && !stringFrom.equals(""))|| (!stringTo.equals("") && !stringTo.equals("null")) ) {
                    holder.saturdayFromtimings.setVisibility(View.VISIBLE);
                    holder.saturdayTotimings.setVisibility(View.VISIBLE);

                    if (!stringFrom1.equals("")) {
                        String[] separated = stringFrom1.split("\\:");
                        hour1From = separated[0];
                        minute1From = separated[1];
                    }

                    if (!stringTo1.equals("")) {

                        String[] separated = stringTo1.split("\\:");
                        hour1To = separated[0];
                        minute1To = separated[1];
                    }

                    if (!stringFrom.equals("")) {

                        String[] separated = stringFrom.split("\\:");
                        hour2From = separated[0];
                        minute2From = separated[1];
                    }

                    if (!stringTo.equals("")) {
                        String[] separated = stringTo.split("\\:");
                        hour2To = separated[0];
                        minute2To = separated[1];
                    }
                    // Two-line Saturday output, for example "Morning: (09:00-13:00)" and "Evening:
                    // (17:00-21:00)".
                    holder.saturdayFromtimings.setText("Morning: (" + hour2From + ":" + minute2From + "-" + hour2To + ":" + minute2To + ")");
                    holder.saturdayTotimings.setText("Evening: (" + hour1From + ":" + minute1From + "-" + hour1To + ":" + minute1To + ")");
                } else {
                    if (!stringFrom1.equals("")) {
                        String[] separated = stringFrom1.split("\\:");
                        hour1From = separated[0];
                        minute1From = separated[1];
                    }

                    if (!stringTo1.equals("")) {
                        String[] separated = stringTo1.split("\\:");
                        hour1To = separated[0];
                        minute1To = separated[1];
                    }
                    // Evening-only Saturday output on the first line.
                    holder.saturdayFromtimings.setText("Evening: (" + hour1From + ":" + minute1From + " To " + hour1To + ":" + minute1To + ")");
                    holder.saturdayTotimings.setVisibility(View.GONE);
                }
            } else {
                if (!stringFrom.equals("")) {
                    String[] separated = stringFrom.split("\\:");
                    hour1From = separated[0];
                    minute1From = separated[1];
                }

                if (!stringTo.equals("")) {
                    String[] separated = stringTo.split("\\:");
                    hour1To = separated[0];
                    minute1To = separated[1];
                }
                // Morning-only Saturday output on the first line.
                holder.saturdayFromtimings.setText("Morning: (" + hour1From + ":" + minute1From + " To " + hour1To + ":" + minute1To + ")");
                holder.saturdayTotimings.setVisibility(View.GONE);
            }
        } else {
            // Hides Saturday's label and card when its flag is not "1".
            holder.saturday.setVisibility(View.GONE);
            holder.saturdayTimingLayout.setVisibility(View.GONE);
        }

        // Sunday is the last block, so the shared fields keep this item's parsed times until the
        // next bind clears them.
        if (item.timing_sun.equals("1")) {
            holder.sunday.setVisibility(View.VISIBLE);
            holder.sundayTimingLayout.setVisibility(View.VISIBLE);
            String stringFrom = timeOrEmpty(item.from_time);
            String stringTo = timeOrEmpty(item.to_time);
            String stringFrom1 = timeOrEmpty(item.from_time_1);
            String stringTo1 = timeOrEmpty(item.to_time_1);

            if ((!stringFrom1.equals("null") && !stringFrom1.equals("")) || (!stringTo1.equals("") && !stringTo1.equals("null"))) {
                if ((!stringFrom.equals("null") && !stringFrom.equals("")) || (!stringTo.equals("") && !stringTo.equals("null"))) {
                    // Both sunday lines are made visible for the two-shift case.
                    holder.sundayFromtimings.setVisibility(View.VISIBLE);
                    holder.sundayTotimings.setVisibility(View.VISIBLE);

                    if (!stringFrom1.equals("")) {
                        String[] separated = stringFrom1.split("\\:");
                        hour1From = separated[0];
                        minute1From = separated[1];
                    }

                    if (!stringTo1.equals("")) {

                        String[] separated = stringTo1.split("\\:");
                        hour1To = separated[0];
                        minute1To = separated[1];
                    }

                    if (!stringFrom.equals("")) {

                        String[] separated = stringFrom.split("\\:");
                        hour2From = separated[0];
                        minute2From = separated[1];
                    }

                    if (!stringTo.equals("")) {
                        String[] separated = stringTo.split("\\:");
                        hour2To = separated[0];
                        minute2To = separated[1];
                    }
                    // Morning range first, evening range second, matching the other six days.
                    holder.sundayFromtimings.setText("Morning: (" + hour2From + ":" + minute2From + "-" + hour2To + ":" + minute2To + ")");
                    holder.sundayTotimings.setText("Evening: (" + hour1From + ":" + minute1From + "-" + hour1To + ":" + minute1To + ")");
                } else {
                    if (!stringFrom1.equals("")) {
                        String[] separated = stringFrom1.split("\\:");
                        hour1From = separated[0];
                        minute1From = separated[1];
                    }
                    if (!stringTo1.equals("")) {
                        String[] separated = stringTo1.split("\\:");
                        hour1To = separated[0];
                        minute1To = separated[1];
                    }
                    // Evening-only Sunday output; the second line is set to GONE.
                    holder.sundayFromtimings.setText("Evening: (" + hour1From + ":" + minute1From + " To " + hour1To + ":" + minute1To + ")");
                    holder.sundayTotimings.setVisibility(View.GONE);
                }
            } else {
                if (!stringFrom.equals("")) {
                    String[] separated = stringFrom.split("\\:");
                    hour1From = separated[0];
                    minute1From = separated[1];
                }
                if (!stringTo.equals("")) {
                    String[] separated = stringTo.split("\\:");
                    hour1To = separated[0];
                    minute1To = separated[1];
                }
                // Morning-only Sunday output, or ": To :" parts when every time is empty.
                holder.sundayFromtimings.setText("Morning: (" + hour1From + ":" + minute1From + " To " + hour1To + ":" + minute1To + ")");
                holder.sundayTotimings.setVisibility(View.GONE);
            }
        } else {
            // Hides Sunday's label and card when its flag is not "1".
            holder.sunday.setVisibility(View.GONE);
            holder.sundayTimingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the exact string "null" to "" and returns any other value unchanged. The argument must
     * be non-null, since equals is called on it directly.
     */
    private static String timeOrEmpty(String time) {
        return time.equals("null") ? "" : time;
    }

    /**
     * Returns the context given to the constructor.
     */
    public Context getmContext() {
        return mContext;
    }

    /**
     * Reads the size of the caller's list at call time. After the caller changes that list,
     * RecyclerView only picks up the change once it is notified.
     */
    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds every view one row needs. The fields are package-private so the outer adapter can set
     * text and visibility on them directly.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mainLayout;
        TextView address;
        TextView monday, tuesday, wednesday, thursday, friday, saturday, sunday,
                mondayFromtimings, mondayTotimings, tuesdayFromtimings, tuesdayTotimings,
                wednesdayFromtimings, wednesdayTotimings, thursdayFromtimings, thursdayTotimings, fridayFromtimings,
                fridayTotimings, saturdayFromtimings, saturdayTotimings, sundayFromtimings, sundayTotimings;
        CardView mondayTimingLayout, tuesdayTimingLayout, wednesdayTimingLayout, thursdayTimingLayout, fridayTimingLayout,
                saturdayTimingLayout, sundayTimingLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Each findViewById assumes the inflated practice_timing_single_layout contains a view
            // with that id; a missing id leaves the field null, and the first bind that touches it
            // throws.
            mainLayout = itemView.findViewById(R.id.mainLayout);


            address = itemView.findViewById(R.id.address);
            monday = itemView.findViewById(R.id.monday);
            tuesday = itemView.findViewById(R.id.tuesday);
            wednesday = itemView.findViewById(R.id.wednesday);
            thursday = itemView.findViewById(R.id.thursday);
            friday = itemView.findViewById(R.id.friday);
            saturday = itemView.findViewById(R.id.saturday);
            sunday = itemView.findViewById(R.id.sunday);
            // Per day there are two text views: the first shows the single shift or the morning
            // range, and the second shows the evening range or is set to GONE.
            mondayFromtimings = itemView.findViewById(R.id.mondayFromtimings);
            mondayTotimings = itemView.findViewById(R.id.mondayTotimings);
            tuesdayFromtimings = itemView.findViewById(R.id.tuesdayFromtimings);
            tuesdayTotimings = itemView.findViewById(R.id.tuesdayTotimings);
            wednesdayFromtimings = itemView.findViewById(R.id.wednesdayFromtimings);
            wednesdayTotimings = itemView.findViewById(R.id.wednesdayTotimings);
            thursdayFromtimings = itemView.findViewById(R.id.thursdayFromtimings);
            thursdayTotimings = itemView.findViewById(R.id.thursdayTotimings);
            fridayFromtimings = itemView.findViewById(R.id.fridayFromtimings);
            fridayTotimings = itemView.findViewById(R.id.fridayTotimings);
            saturdayFromtimings = itemView.findViewById(R.id.saturdayFromtimings);
            saturdayTotimings = itemView.findViewById(R.id.saturdayTotimings);
            sundayFromtimings = itemView.findViewById(R.id.sundayFromtimings);
            sundayTotimings = itemView.findViewById(R.id.sundayTotimings);


            // The per-day cards are shown or hidden together with their day label in
            // onBindViewHolder.
            mondayTimingLayout = itemView.findViewById(R.id.mondayTimingLayout);
            tuesdayTimingLayout = itemView.findViewById(R.id.tuesdayTimingLayout);
            wednesdayTimingLayout = itemView.findViewById(R.id.wednesdayTimingLayout);
            thursdayTimingLayout = itemView.findViewById(R.id.thursdayTimingLayout);
            fridayTimingLayout = itemView.findViewById(R.id.fridayTimingLayout);
            saturdayTimingLayout = itemView.findViewById(R.id.saturdayTimingLayout);
            sundayTimingLayout = itemView.findViewById(R.id.sundayTimingLayout);

            // The row view is stored as its own tag, so any code reading the tag of this view gets
            // the same view back.
            itemView.setTag(itemView);
        }
    }
}
