package com.quarero.AMAKENTEHRANsA;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads pic_name entries from an XML pull parser into items and a list of distinct names.
 */
public class Data {
    Context context;
    ArrayList<Models> items;
    public ArrayList<String> sources;

    public Data(Context context) {
        this.context = context;

    }

    /**
     * The parser must be at the document start: items is only created on the START_DOCUMENT
     * event, so otherwise adding an item fails on a null list.
     */
    public void parseXML(XmlPullParser parser) throws XmlPullParserException, IOException {
        int eventType = parser.getEventType();

        Models currentItem = null;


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
                        currentItem = new Models();
                    } else if (currentItem != null) {

                        if ("pic_name".equalsIgnoreCase(eltName)) {
                            currentItem.name = parser.nextText();
                            // Keeps first-seen order and skips repeats, so "a", "b", "a" gives
                            // ["a", "b"].
                            if (!sources.contains(currentItem.name)) {
                                sources.add(currentItem.name);

                            }
                        }

                    }
                    break;

                case XmlPullParser.END_TAG:
                    if (parser.getName().equalsIgnoreCase("data") && currentItem != null) {
                        items.add(currentItem);

                    }

                    break;
                case XmlPullParser.START_DOCUMENT:
                    items = new ArrayList<>();
                    break;
            }

            eventType = parser.next();


        }

    }



}
