package com.dralatix.quickstart.configuration;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.dralatix.conference13.R;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Reads res/xml/globals.xml: one quickevent element per event, the container marked
 * container="true", each holding its component, style, background, locale and string elements (a
 * string with a locale attribute is that locale's translation).
 */
public class QMGlobalsXMLParser {

    @Inject
    Context mContext;

    public List<QMQuickEvent> parse() {
        List<QMQuickEvent> events = new ArrayList<>();
        XmlResourceParser parser = mContext.getResources().getXml(R.xml.globals);
        try {
            QMQuickEvent event = null;
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                Map<String, String> attributes = attributes(parser);
                switch (parser.getName()) {
                    case "quickevent":
                        event = "true".equals(attributes.get("container"))
                                ? new QMContainerQuickEvent(attributes) : new QMQuickEvent(attributes);
                        events.add(event);
                        break;
                    case "component":
                        event.addComponentConfig(attributes);
                        break;
                    case "style":
                        event.putStyle(attributes.get("name"), attributes.get("value"));
                        break;
                    case "background":
                        event.putBackground(attributes.get("component"), attributes.get("value"));
                        break;
                    case "string":
                        event.putString(attributes.get("locale"), attributes.get("key"), attributes.get("value"));
                        break;
                    case "locale":
                        event.putLocale(attributes.get("code"), attributes.get("name"));
                        break;
                    default:
                        break;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalStateException("Unreadable event configuration", e);
        } finally {
            parser.close();
        }
        return events;
    }

    private static Map<String, String> attributes(XmlPullParser parser) {
        Map<String, String> attributes = new HashMap<>();
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
        }
        return attributes;
    }
}
