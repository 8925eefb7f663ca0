/*
 * Part of the replacement for the event's RPC server, which can't be had here: its data set, the
 * container "qmcontainer" and the event "devsummit" of res/xml/globals.xml with a few rows in each
 * table, the event's files and its users.
 */
package eventserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

class DevSummitData {

    static final String CONTAINER = "qmcontainer";
    static final String EVENT = "devsummit";
    /** When the data set's rows last changed on the server: 2026-03-01 09:00 UTC. */
    static final long CHANGED = 1772355600000L;
    /** The event's first day, the day after the server starts (UTC), so its sessions are always to come; the second follows. */
    static final LocalDate FIRST_DAY = LocalDate.now(ZoneOffset.UTC).plusDays(1);
    /** The uuid of the venue's beacons. */
    static final String BEACON_UUID = "2f234454-cf6d-4a0f-adf2-f4911ba9ffa6";
    /** The event's videos (the welcome video, the videos list's): an MP4 file of no frames, its file type box only. */
    /** The articles' picture: a 1x1 green PNG. */
    static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    static final byte[] WELCOME_VIDEO = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
            'i', 's', 'o', 'm', 'm', 'p', '4', '1'};

    /**
     * Fills data and accounts; base is the server's address, for the file URLs in the rows.
     */
    static void fill(EventData data, Accounts accounts, String base) {
        data.addEvent(CONTAINER, "Conference Center");
        data.addEvent(EVENT, "Dev Summit 2027");
        data.addTable(CONTAINER, "Disclaimers", "disclaimerId");
        data.addTable(EVENT, "Attendees", "attendeeId");
        data.addTable(EVENT, "Events", "eventId");
        data.addTable(EVENT, "EventSpeakers", "eventSpeakerId");
        data.addTable(EVENT, "MySchedules", "myScheduleId");
        data.addTable(EVENT, "Tracks", "trackId");
        data.addTable(EVENT, "Venues", "venueId");
        data.addTable(EVENT, "Documents", "documentId");
        data.addTable(EVENT, "Exhibitors", "exhibitorId");
        data.addTable(EVENT, "Videos", "videoId");
        data.addTable(EVENT, "Articles", "articleId");
        data.addTable(EVENT, "Speakers", "speakerId");
        data.addTable(EVENT, "Authors", "authorId");
        data.addTable(EVENT, "EventAuthors", "eventAuthorId");
        data.addTable(EVENT, "Sponsors", "sponsorId");
        data.addTable(EVENT, "LiveInsightsSessions", "liveInsightsSessionId");
        data.addTable(EVENT, "InfoBooths", "infoBoothId");
        data.addTable(EVENT, "ExhibitorDocuments", "exhibitorDocumentId");
        data.addTable(EVENT, "Maps", "mapId");
        data.addTable(EVENT, "Landmarks", "landmarkId");
        data.addTable(EVENT, "LandmarkLinks", "landmarkLinkId");
        data.addTable(EVENT, "Beacons", "beaconId");
        data.addTable(EVENT, "BeaconEntityLinks", "beaconEntityLinkId");
        data.addTable(EVENT, "SpeakOutTopics", "speakOutTopicId");
        data.addTable(EVENT, "SpeakOuts", "speakOutId");
        data.addTable(EVENT, "Galleries", "galleryId");
        data.addTable(EVENT, "Photos", "photoId");
        try {
            data.put(CONTAINER, "Disclaimers", row("disclaimerId", "dis-2", "title", "Terms of Use",
                    "text", "Version 2: the venue's house rules and how the app uses your data.").put("version", 2), CHANGED);
            put(data, "Attendees", attendee("att-1", "Ada", "Lovelace", "ada@devsummit.test")
                    .put("company", "Analytical Engines Ltd").put("title", "Chief Programmer")
                    .put("biography", "Keynote speaker on programmable machines."));
            put(data, "Attendees", attendee("att-2", "Grace", "Hopper", "grace@devsummit.test")
                    .put("company", "Compiler Works").put("title", "Rear Admiral")
                    .put("biography", "Talks about compilers and debugging."));
            put(data, "Attendees", attendee("att-3", "Alan", "Turing", "alan@devsummit.test")
                    .put("company", "Bletchley Labs").put("title", "Researcher")
                    .put("biography", "Computability and machine intelligence."));
            accounts.addUser(EVENT, "ada@devsummit.test", "Engine1843", "att-1");
            accounts.addUser(EVENT, "grace@devsummit.test", "Cobol1959", "att-2");
            accounts.addUser(EVENT, "alan@devsummit.test", "Enigma1936", "att-3");

            put(data, "Events", session("ses-1", "Opening Keynote", "Welcome and the year ahead.", "Main Hall",
                    FIRST_DAY, "09:00", "10:00").put("checkInCode", "KEY27").put("venueId", "ven-1"));
            put(data, "Events", session("ses-2", "Compilers in Practice", "How a compiler finds your bugs.", "Room A",
                    FIRST_DAY, "10:30", "11:30").put("trackId", "trk-1").put("venueId", "ven-1"));
            put(data, "Events", session("ses-3", "Thinking Machines", "Can machines think?", "Main Hall",
                    FIRST_DAY.plusDays(1), "09:00", "10:00").put("trackId", "trk-2").put("venueId", "ven-1"));
            put(data, "Tracks", row("trackId", "trk-1", "name", "Languages and Tools", "description", "Compilers, debuggers and the languages they serve."));
            put(data, "Tracks", row("trackId", "trk-2", "name", "Machine Intelligence", "description", "What machines can learn and think."));
            put(data, "Venues", row("venueId", "ven-1", "name", "Harbour Conference Centre",
                    "description", "Three halls on the waterfront, ten minutes from the station.",
                    "address", "1 Quay Street, Port City", "phone", "+1 555 0142", "website", "http://harbour.test")
                    .put("latitude", 51.5033).put("longitude", -0.1196));
            put(data, "EventSpeakers", row("eventSpeakerId", "spk-1", "eventId", "ses-1", "speakerId", "att-1"));
            put(data, "EventSpeakers", row("eventSpeakerId", "spk-2", "eventId", "ses-2", "speakerId", "att-2"));
            put(data, "EventSpeakers", row("eventSpeakerId", "spk-3", "eventId", "ses-3", "speakerId", "att-3"));
            put(data, "MySchedules", row("myScheduleId", "sch-1", "attendeeId", "att-1", "eventId", "ses-2"));
            put(data, "MySchedules", row("myScheduleId", "sch-2", "attendeeId", "att-1", "eventId", "ses-3"));

            put(data, "Documents", row("documentId", "doc-1", "title", "Conference Guide",
                    "description", "Venue, schedule and practical information.",
                    "url", base + "/files/" + EVENT + "/guide.pdf", "fileType", "pdf", "categoryType", "General")
                    .put("shareable", 1));
            put(data, "Documents", row("documentId", "doc-2", "title", "Acme Tools Brochure",
                    "description", "What Acme Tools shows at booth B12.",
                    "url", base + "/files/" + EVENT + "/acme.pdf", "fileType", "pdf", "exhibitorId", "exh-1",
                    "categoryType", "Exhibitors").put("shareable", 0));
            put(data, "Documents", row("documentId", "doc-3", "title", "Wi-Fi Access",
                    "description", "Network name and password.",
                    "url", base + "/files/" + EVENT + "/wifi.txt", "fileType", "txt", "categoryType", "General")
                    .put("shareable", 1));
            data.putFile(EVENT, "guide.pdf", pdf("Dev Summit 2027 - Conference Guide"));
            data.putFile(EVENT, "acme.pdf", pdf("Acme Tools - Developer tooling"));
            data.putFile(EVENT, "wifi.txt", "Network: DevSummit2027\nPassword: compile-all-the-things\n"
                    .getBytes(StandardCharsets.US_ASCII));
            data.putFile(EVENT, "welcome.mp4", WELCOME_VIDEO);

            put(data, "Videos", row("videoId", "vid-1", "title", "Keynote Highlights",
                    "description", "The opening keynote in five minutes.",
                    "androidUrl", base + "/files/" + EVENT + "/keynote.mp4").put("isActive", 1));
            put(data, "Videos", row("videoId", "vid-2", "title", "Venue Tour",
                    "description", "Find your way around the halls.",
                    "androidUrl", base + "/files/" + EVENT + "/venue.mp4").put("isActive", 1));
            data.putFile(EVENT, "keynote.mp4", WELCOME_VIDEO);
            data.putFile(EVENT, "venue.mp4", WELCOME_VIDEO);

            put(data, "Articles", row("articleId", "art-1", "title", "Dev Summit 2027 opens its doors",
                    "creator", "The Programme Team", "pubDate", "2027-05-01 08:00:00",
                    "imageUrl", base + "/files/" + EVENT + "/opening.png", "link", "http://news.devsummit.test/opening"));
            put(data, "Articles", row("articleId", "art-2", "title", "Workshop seats are filling up",
                    "creator", "Grace Hopper", "pubDate", "2027-04-20 12:30:00", "link", "http://news.devsummit.test/workshops"));
            data.putFile(EVENT, "opening.png", PNG);

            // The sessions' speakers, by the ids their EventSpeakers rows give.
            put(data, "Speakers", row("speakerId", "att-1", "firstName", "Ada", "lastName", "Lovelace",
                    "company", "Analytical Engines Ltd", "title", "Chief Programmer",
                    "biography", "Wrote the first published program, for the analytical engine."));
            put(data, "Speakers", row("speakerId", "att-2", "firstName", "Grace", "lastName", "Hopper",
                    "company", "Compiler Works", "title", "Rear Admiral", "biography", "Built the first compiler."));
            put(data, "Speakers", row("speakerId", "att-3", "firstName", "Alan", "lastName", "Turing",
                    "company", "Bletchley Labs", "title", "Researcher", "biography", "Asked whether machines can think."));
            put(data, "Authors", row("authorId", "aut-1", "firstName", "Charles", "lastName", "Babbage",
                    "organization", "Analytical Society"));
            put(data, "EventAuthors", row("eventAuthorId", "ea-1", "eventId", "ses-1", "authorId", "aut-1"));
            put(data, "Sponsors", row("sponsorId", "spo-1", "company", "Acme Tools", "description", "Gold sponsor: developer tooling.",
                    "imageUrl", base + "/files/" + EVENT + "/opening.png", "website", "http://acme.test"));
            put(data, "Sponsors", row("sponsorId", "spo-2", "company", "Harbour Hosting", "description", "Silver sponsor: the Wi-Fi.",
                    "website", "http://harbour-hosting.test"));
            // The keynote's live insights session, and the live insights board page.
            put(data, "LiveInsightsSessions", row("liveInsightsSessionId", "lis-1", "eventId", "ses-1").put("sessionId", 101));
            data.putFile(EVENT, "liveinsights.html", "<html><body><h1>Live Insights</h1><p>Polls and discussions.</p></body></html>"
                    .getBytes(StandardCharsets.UTF_8));
            // A beacon at the keynote's hall offers the session's check-in; one at Acme Tools' booth
            // brings its own message.
            put(data, "Beacons", row("beaconId", "bcn-1", "uuid", BEACON_UUID, "major", "1", "minor", "1",
                    "title", "Main Hall", "detectionRange", "Near"));
            put(data, "Beacons", row("beaconId", "bcn-2", "uuid", BEACON_UUID, "major", "1", "minor", "2",
                    "title", "Acme Tools shows its debugger at booth B12.", "detectionRange", "Near"));
            put(data, "BeaconEntityLinks", row("beaconEntityLinkId", "bel-1", "beaconId", "bcn-1", "uuid", BEACON_UUID,
                    "major", "1", "minor", "1", "entityName", "session-checkin", "entityId", "ses-1"));
            put(data, "BeaconEntityLinks", row("beaconEntityLinkId", "bel-2", "beaconId", "bcn-2", "uuid", BEACON_UUID,
                    "major", "1", "minor", "2", "entityName", "exhibitors", "entityId", "exh-1"));

            put(data, "Exhibitors", row("exhibitorId", "exh-1", "name", "Acme Tools", "description", "Developer tooling.",
                    "boothNumber", "B12", "website", "http://acme.test", "email", "hello@acme.test",
                    "phone", "+1 555 0100"));
            put(data, "Exhibitors", row("exhibitorId", "exh-2", "name", "Cloud Nine", "description", "Hosting for events.",
                    "boothNumber", "C03", "website", "http://cloudnine.test", "email", "info@cloudnine.test",
                    "phone", "+1 555 0199"));
            data.row(EVENT, "Exhibitors", "exh-1").put("mainContactFullName", "Wile E. Coyote")
                    .put("mainContactTitle", "Head of Sales").put("mainContactPhone", "+1 555 0101")
                    .put("city", "Port City").put("country", "Freedonia");
            put(data, "Exhibitors", row("exhibitorId", "exh-3", "name", "Quiet Labs",
                    "description", "Noise-free keyboards.", "boothNumber", "D07"));
            put(data, "SpeakOutTopics", row("speakOutTopicId", "sot-1", "title", "Ask the Speakers",
                    "description", "Questions for the keynote panel.").put("sortOrder", 1));
            put(data, "SpeakOutTopics", row("speakOutTopicId", "sot-2", "title", "Venue Feedback",
                    "description", "Tell us what works and what doesn't.").put("sortOrder", 2));
            put(data, "SpeakOuts", row("speakOutId", "so-1", "speakOutTopicId", "sot-1", "attendeeId", "att-2",
                    "content", "Will the slides be shared after the talks?").put("modifiedTimestamp", CHANGED).put("isActive", 1));
            put(data, "SpeakOuts", row("speakOutId", "so-2", "speakOutTopicId", "sot-2", "attendeeId", "att-3",
                    "content", "The coffee in Room A runs out by ten.").put("modifiedTimestamp", CHANGED).put("isActive", 1));
            put(data, "Galleries", row("galleryId", "gal-1", "title", "Day One").put("sortOrder", 1));
            put(data, "Galleries", row("galleryId", "gal-2", "title", "Attendee Photos").put("isUserGallery", 1).put("sortOrder", 2));
            data.putFile(EVENT, "keynote.png", picture(0x2E7D32));
            data.putFile(EVENT, "coffee.png", picture(0x6D4C41));
            put(data, "Photos", row("photoId", "ph-1", "galleryId", "gal-1", "caption", "The opening keynote",
                    "url", base + "/files/" + EVENT + "/keynote.png").put("createdTimestamp", CHANGED - 1).put("isActive", 1));
            put(data, "Photos", row("photoId", "ph-2", "galleryId", "gal-2", "attendeeId", "att-2", "caption", "Coffee break",
                    "url", base + "/files/" + EVENT + "/coffee.png").put("createdTimestamp", CHANGED).put("isActive", 1));
            // Acme Tools' price list opens with the code its booth shows (typed, or scanned as a QR code).
            put(data, "Documents", row("documentId", "doc-4", "title", "Acme Tools Price List",
                    "description", "Show prices for booth visitors.", "url", base + "/files/" + EVENT + "/acme.pdf",
                    "fileType", "pdf", "exhibitorId", "exh-1", "categoryType", "Exhibitors").put("shareable", 0));
            put(data, "ExhibitorDocuments", row("exhibitorDocumentId", "exd-1", "exhibitorId", "exh-1",
                    "documentId", "doc-4", "pin", "ACME2027"));
            put(data, "InfoBooths", row("infoBoothId", "ib-1", "name", "Registration Desk",
                    "content", "<p>Badges and lanyards, open from 8:00 in the foyer.</p>"));
            put(data, "InfoBooths", row("infoBoothId", "ib-2", "name", "About the Summit", "url", base + "/about.html"));
            put(data, "Maps", row("mapId", "map-1", "name", "Exhibition Hall").put("width", 400).put("height", 300));
            put(data, "Landmarks", row("landmarkId", "lm-1", "mapId", "map-1", "name", "Booth B12").put("x", 100).put("y", 80));
            put(data, "Landmarks", row("landmarkId", "lm-2", "mapId", "map-1", "name", "Booth C03").put("x", 300).put("y", 200));
            put(data, "LandmarkLinks", row("landmarkLinkId", "ll-1", "landmarkId", "lm-1", "componentName", "Exhibitors",
                    "objectId", "exh-1"));
            put(data, "LandmarkLinks", row("landmarkLinkId", "ll-2", "landmarkId", "lm-2", "componentName", "Exhibitors",
                    "objectId", "exh-2"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The people's data: the attendees' privacy choices and phone numbers, opt-in statements, the
     * users' notes, a survey and the like-minded interests.
     */
    static void fillPeople(EventData data, People people) {
        data.addTable(EVENT, "OptInStatements", "optInStatementId");
        data.addTable(EVENT, "MyNotes", "myNoteId");
        data.addTable(EVENT, "Surveys", "surveyId");
        data.addTable(EVENT, "SurveyQuestions", "surveyQuestionId");
        data.addTable(EVENT, "SurveyAnswers", "surveyAnswerId");
        try {
            String[][] phones = {{"att-1", "+1 555 0101"}, {"att-2", "+1 555 0102"}, {"att-3", "+1 555 0103"}};
            for (String[] phone : phones) {
                data.row(EVENT, "Attendees", phone[0]).put("phone", phone[1]).put("publish", 1)
                        .put("allowMessage", 1).put("allowEmail", 1).put("allowPhone", 0);
            }
            put(data, "OptInStatements", row("optInStatementId", "opt-1", "title", "Sponsors may contact me")
                    .put("sortOrder", 1));
            put(data, "OptInStatements", row("optInStatementId", "opt-2", "title", "Send me next year's programme")
                    .put("sortOrder", 2));
            put(data, "MyNotes", row("myNoteId", "note-1", "attendeeId", "att-1", "eventId", "ses-1",
                    "note", "Ask about the difference engine's memory.").put("lastModified", CHANGED - 3600000L));
            put(data, "MyNotes", row("myNoteId", "note-2", "attendeeId", "att-1", "eventId", "ses-2",
                    "note", "Compilers: look up the A-0 system.").put("lastModified", CHANGED - 60000L));
            put(data, "MyNotes", row("myNoteId", "note-3", "attendeeId", "att-2", "note", "Grace's own note.")
                    .put("lastModified", CHANGED));
            put(data, "Surveys", row("surveyId", "srv-1", "title", "Conference Feedback"));
            put(data, "SurveyQuestions", row("surveyQuestionId", "q-1", "surveyId", "srv-1",
                    "title", "How was the opening keynote?").put("sortOrder", 1));
            String[] answers = {"Excellent", "Good", "Fair"};
            for (int i = 0; i < answers.length; i++) {
                put(data, "SurveyAnswers", row("surveyAnswerId", "a-" + (i + 1), "surveyQuestionId", "q-1",
                        "title", answers[i]).put("sortOrder", i + 1));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        people.addInterest("Languages", "int-1", "Java");
        people.addInterest("Languages", "int-2", "COBOL");
        people.addInterest("Topics", "int-3", "Compilers");
        people.addInterest("Topics", "int-4", "Machine intelligence");
    }

    /**
     * An Attendees row; the user name of the attendee's account is the e-mail address.
     */
    static JSONObject attendee(String attendeeId, String firstName, String lastName, String email)
            throws JSONException {
        return row("attendeeId", attendeeId, "firstName", firstName, "lastName", lastName, "email", email);
    }

    /**
     * An Events row of a session: its date, and its start and end as milliseconds (times of day in UTC).
     */
    private static JSONObject session(String eventId, String title, String description, String location,
                                      LocalDate date, String start, String end) throws JSONException {
        return row("eventId", eventId, "title", title, "description", description, "eventType", "session",
                "location", location, "eventDate", date.toString())
                .put("startTime", at(date, start)).put("endTime", at(date, end));
    }

    /**
     * The time of day (UTC) on the date, as milliseconds.
     */
    static long at(LocalDate date, String time) {
        return date.atTime(LocalTime.parse(time)).toInstant(ZoneOffset.UTC).toEpochMilli();
    }

    /**
     * The web view component's about page.
     */
    static String aboutPage(EventData data) {
        String name;
        try {
            name = data.name(EVENT);
        } catch (RpcException e) {
            throw new IllegalStateException(e);
        }
        return "<html><head><title>About " + name + "</title></head><body><h1>" + name + "</h1>"
                + "<p>Two days of talks, workshops and exhibitors, from "
                + FIRST_DAY.format(DateTimeFormatter.ofPattern("d MMMM yyyy", Locale.UK)) + ".</p></body></html>";
    }

    private static void put(EventData data, String table, JSONObject row) {
        data.put(EVENT, table, row, CHANGED);
    }

    private static JSONObject row(String... keysAndValues) throws JSONException {
        JSONObject row = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }

    /**
     * A one-page PDF showing text.
     */
    /**
     * A small PNG picture of one colour.
     */
    static byte[] picture(int rgb) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static byte[] pdf(String text) {
        String content = "BT /F1 18 Tf 72 720 Td (" + text + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R"
                        + " /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
