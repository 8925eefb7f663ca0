-- The event database's schema: one database per event and locale, created from these statements
-- when it is first opened. Delta updates write rows into these tables by name, with a row's JSON
-- keys as column names. A row replaces the one with the same key column (the UNIQUE one).

CREATE TABLE LastServerUpdates (_id INTEGER PRIMARY KEY AUTOINCREMENT, objectId TEXT NOT NULL DEFAULT '', type TEXT NOT NULL, locale TEXT NOT NULL DEFAULT '', lastServerUpdate INTEGER NOT NULL, UNIQUE (objectId, type, locale));

CREATE TABLE Disclaimers (_id INTEGER PRIMARY KEY AUTOINCREMENT, disclaimerId TEXT UNIQUE NOT NULL, title TEXT, text TEXT, version INTEGER);

CREATE TABLE Events (_id INTEGER PRIMARY KEY AUTOINCREMENT, eventId TEXT UNIQUE NOT NULL, parentEventId TEXT, title TEXT, description TEXT, eventType TEXT, trackId TEXT, location TEXT, eventDate TEXT, startTime INTEGER, endTime INTEGER, checkInCode TEXT, isSessionQAEnabled INTEGER DEFAULT 0, venueId TEXT);

CREATE TABLE EventSpeakers (_id INTEGER PRIMARY KEY AUTOINCREMENT, eventSpeakerId TEXT UNIQUE NOT NULL, eventId TEXT, speakerId TEXT);

CREATE TABLE EventAuthors (_id INTEGER PRIMARY KEY AUTOINCREMENT, eventAuthorId TEXT UNIQUE NOT NULL, eventId TEXT, authorId TEXT);

CREATE TABLE Tracks (_id INTEGER PRIMARY KEY AUTOINCREMENT, trackId TEXT UNIQUE NOT NULL, name TEXT, description TEXT);

CREATE TABLE Venues (_id INTEGER PRIMARY KEY AUTOINCREMENT, venueId TEXT UNIQUE NOT NULL, name TEXT, description TEXT, address TEXT, phone TEXT, website TEXT, mapFileUrl TEXT, latitude REAL DEFAULT 0, longitude REAL DEFAULT 0, city TEXT, state TEXT, zip TEXT, country TEXT);

CREATE TABLE MySchedules (_id INTEGER PRIMARY KEY AUTOINCREMENT, myScheduleId TEXT UNIQUE NOT NULL, attendeeId TEXT, eventId TEXT);

CREATE TABLE Attendees (_id INTEGER PRIMARY KEY AUTOINCREMENT, attendeeId TEXT UNIQUE NOT NULL, firstName TEXT, lastName TEXT, email TEXT, company TEXT, title TEXT, biography TEXT, imageUrl TEXT, phone TEXT, website TEXT, pinId TEXT, publish INTEGER, allowEmail INTEGER, allowPhone INTEGER, allowMessage INTEGER, additionalField1 TEXT, additionalField2 TEXT, additionalField3 TEXT, additionalField4 TEXT, additionalField5 TEXT, privateField1 TEXT, privateField2 TEXT, optInStatementIds TEXT);

CREATE TABLE Documents (_id INTEGER PRIMARY KEY AUTOINCREMENT, documentId TEXT UNIQUE NOT NULL, title TEXT, description TEXT, url TEXT, fileType TEXT, exhibitorId TEXT, categoryType TEXT, shareable INTEGER DEFAULT 0);

-- A user's favourites (my documents, ...), kept by the app: the object type is the object's table.
CREATE TABLE MyFavorites (_id INTEGER PRIMARY KEY AUTOINCREMENT, attendeeId TEXT NOT NULL, objectType TEXT NOT NULL, objectId TEXT NOT NULL, UNIQUE (attendeeId, objectType, objectId));

CREATE TABLE Exhibitors (_id INTEGER PRIMARY KEY AUTOINCREMENT, exhibitorId TEXT UNIQUE NOT NULL, name TEXT, description TEXT, boothNumber TEXT, website TEXT, email TEXT, phone TEXT, logoUrl TEXT, mainContactFullName TEXT, mainContactTitle TEXT, mainContactEmail TEXT, mainContactPhone TEXT, address TEXT, city TEXT, state TEXT, zipCode TEXT, country TEXT);

CREATE TABLE Videos (_id INTEGER PRIMARY KEY AUTOINCREMENT, videoId TEXT UNIQUE NOT NULL, title TEXT, description TEXT, androidUrl TEXT, isActive INTEGER DEFAULT 1);

CREATE TABLE Beacons (_id INTEGER PRIMARY KEY AUTOINCREMENT, beaconId TEXT UNIQUE NOT NULL, uuid TEXT, major TEXT, minor TEXT, title TEXT, detectionRange TEXT);

CREATE TABLE BeaconEntityLinks (_id INTEGER PRIMARY KEY AUTOINCREMENT, beaconEntityLinkId TEXT UNIQUE NOT NULL, beaconId TEXT, uuid TEXT, major TEXT, minor TEXT, entityName TEXT, entityId TEXT);

CREATE TABLE Messages (_id INTEGER PRIMARY KEY AUTOINCREMENT, messageId TEXT UNIQUE NOT NULL, fromAttendeeId TEXT, fromName TEXT, toAttendeeId TEXT, toName TEXT, subject TEXT, body TEXT, sentTime INTEGER, isRead INTEGER DEFAULT 0, isActive INTEGER DEFAULT 1);

CREATE TABLE OptInStatements (_id INTEGER PRIMARY KEY AUTOINCREMENT, optInStatementId TEXT UNIQUE NOT NULL, title TEXT, sortOrder INTEGER);

CREATE TABLE MyNotes (_id INTEGER PRIMARY KEY AUTOINCREMENT, myNoteId TEXT UNIQUE NOT NULL, attendeeId TEXT, eventId TEXT, note TEXT, lastModified INTEGER);

CREATE TABLE Surveys (_id INTEGER PRIMARY KEY AUTOINCREMENT, surveyId TEXT UNIQUE NOT NULL, title TEXT);

CREATE TABLE SurveyQuestions (_id INTEGER PRIMARY KEY AUTOINCREMENT, surveyQuestionId TEXT UNIQUE NOT NULL, surveyId TEXT, title TEXT, sortOrder INTEGER);

CREATE TABLE SurveyAnswers (_id INTEGER PRIMARY KEY AUTOINCREMENT, surveyAnswerId TEXT UNIQUE NOT NULL, surveyQuestionId TEXT, title TEXT, sortOrder INTEGER);

CREATE TABLE CompletedSurveys (_id INTEGER PRIMARY KEY AUTOINCREMENT, completedSurveyId TEXT UNIQUE NOT NULL, surveyId TEXT, attendeeId TEXT, answers TEXT, isPending INTEGER DEFAULT 1);

CREATE TABLE Articles (_id INTEGER PRIMARY KEY AUTOINCREMENT, articleId TEXT UNIQUE NOT NULL, title TEXT, creator TEXT, pubDate TEXT, imageUrl TEXT, link TEXT);

CREATE TABLE Speakers (_id INTEGER PRIMARY KEY AUTOINCREMENT, speakerId TEXT UNIQUE NOT NULL, firstName TEXT, lastName TEXT, company TEXT, title TEXT, biography TEXT, imageUrl TEXT);

CREATE TABLE Authors (_id INTEGER PRIMARY KEY AUTOINCREMENT, authorId TEXT UNIQUE NOT NULL, firstName TEXT, lastName TEXT, organization TEXT);

CREATE TABLE Sponsors (_id INTEGER PRIMARY KEY AUTOINCREMENT, sponsorId TEXT UNIQUE NOT NULL, company TEXT, description TEXT, imageUrl TEXT, website TEXT);

CREATE TABLE LiveInsightsSessions (_id INTEGER PRIMARY KEY AUTOINCREMENT, liveInsightsSessionId TEXT UNIQUE NOT NULL, eventId TEXT, sessionId INTEGER);
CREATE TABLE ExhibitorDocuments (_id INTEGER PRIMARY KEY AUTOINCREMENT, exhibitorDocumentId TEXT UNIQUE NOT NULL, exhibitorId TEXT, documentId TEXT, pin TEXT);
CREATE TABLE UnlockedExhibitorDocuments (_id INTEGER PRIMARY KEY AUTOINCREMENT, attendeeId TEXT, documentId TEXT, UNIQUE (attendeeId, documentId));

CREATE TABLE InfoBooths (_id INTEGER PRIMARY KEY AUTOINCREMENT, infoBoothId TEXT UNIQUE NOT NULL, name TEXT, url TEXT, content TEXT);

CREATE TABLE Maps (_id INTEGER PRIMARY KEY AUTOINCREMENT, mapId TEXT UNIQUE NOT NULL, name TEXT, imageUrl TEXT, width INTEGER, height INTEGER);

CREATE TABLE Landmarks (_id INTEGER PRIMARY KEY AUTOINCREMENT, landmarkId TEXT UNIQUE NOT NULL, mapId TEXT, name TEXT, x INTEGER, y INTEGER);

CREATE TABLE LandmarkLinks (_id INTEGER PRIMARY KEY AUTOINCREMENT, landmarkLinkId TEXT UNIQUE NOT NULL, landmarkId TEXT, componentName TEXT, objectId TEXT);
CREATE TABLE MyBeaconEntityLinks (_id INTEGER PRIMARY KEY AUTOINCREMENT, attendeeId TEXT, beaconEntityLinkId TEXT, timestamp INTEGER, isActive INTEGER DEFAULT 1, UNIQUE (attendeeId, beaconEntityLinkId));

CREATE TABLE SpeakOutTopics (_id INTEGER PRIMARY KEY AUTOINCREMENT, speakOutTopicId TEXT UNIQUE NOT NULL, title TEXT, description TEXT, sortOrder INTEGER DEFAULT 0);

CREATE TABLE SpeakOuts (_id INTEGER PRIMARY KEY AUTOINCREMENT, speakOutId TEXT UNIQUE NOT NULL, speakOutTopicId TEXT, attendeeId TEXT, content TEXT, modifiedTimestamp INTEGER, isActive INTEGER DEFAULT 1);

-- The content the user reported (speak outs, photos), kept by the app: the type is the content's table.
CREATE TABLE MyFlaggedContent (_id INTEGER PRIMARY KEY AUTOINCREMENT, attendeeId TEXT, contentType TEXT NOT NULL, objectId TEXT NOT NULL, UNIQUE (attendeeId, contentType, objectId));

-- The photo galleries; users upload to the gallery marked isUserGallery.
CREATE TABLE Galleries (_id INTEGER PRIMARY KEY AUTOINCREMENT, galleryId TEXT UNIQUE NOT NULL, title TEXT, isUserGallery INTEGER DEFAULT 0, sortOrder INTEGER DEFAULT 0);

CREATE TABLE Photos (_id INTEGER PRIMARY KEY AUTOINCREMENT, photoId TEXT UNIQUE NOT NULL, galleryId TEXT, attendeeId TEXT, caption TEXT, url TEXT, createdTimestamp INTEGER, isActive INTEGER DEFAULT 1);
