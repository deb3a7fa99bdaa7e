package com.quarero.AMAKENTEHRANsA;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads pic_name entries from an XML pull parser into routeItems and a list of distinct names.
 */
public class Data {
    Context context;
    ArrayList<Models> routeItems;
    public ArrayList<String> sources;

    public Data(Context context) {
        this.context = context;

    }

    /**
     * The parser must be at the document start: routeItems is only created on the START_DOCUMENT
     * event, so otherwise adding an item fails on a null list.
     */
    public void parseXML(XmlPullParser parser) throws XmlPullParserException, IOException {
        int eventType = parser.getEventType();

        Models currentRout = null;


        // sources is rebuilt on every call, so names from an earlier parse never carry over.
        sources = new ArrayList<>();
        sources.clear();


        while (eventType != XmlPullParser.END_DOCUMENT) {
            String eltName = null;

            switch (eventType) {
                case XmlPullParser.START_TAG:

                    eltName = parser.getName();

                    // A pic_name is only recorded once some data element has opened.
                    if ("data".equalsIgnoreCase(eltName)) {
                        currentRout = new Models();
                    } else if (currentRout != null) {

                        if ("pic_name".equalsIgnoreCase(eltName)) {
                            currentRout.name = parser.nextText();
                            // Keeps first-seen order and skips repeats, so "a", "b", "a" gives
                            // ["a", "b"].
                            if (!sources.contains(currentRout.name)) {
                                sources.add(currentRout.name);

                            }
                        }

                    }
                    break;

                case XmlPullParser.END_TAG:
                    if (parser.getName().equalsIgnoreCase("data") && currentRout != null) {
                        routeItems.add(currentRout);

                    }

                    break;
                case XmlPullParser.START_DOCUMENT:
                    routeItems = new ArrayList<>();
                    break;
            }

            eventType = parser.next();


        }

    }



}
