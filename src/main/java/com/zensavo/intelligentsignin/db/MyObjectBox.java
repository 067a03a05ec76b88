/*
 * Describes the database schema to ObjectBox and returns a store builder that knows about it.
 * builder() first calls getModel(), which runs one build method per entity against a shared
 * ModelBuilder and turns the result into bytes. The store builder is created from those bytes and
 * then given each entity's generated info object. Every entity, property and index carries a fixed
 * (id, uid) pair, and the "last" markers set in getModel() and in each entity header must be kept
 * in step with the highest pairs used.
 */
package com.zensavo.intelligentsignin.db;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.model.PropertyType;

/**
 * Builds the ObjectBox model and store builder for the app's database entities.
 */

public class MyObjectBox {

    /**
     * No store is opened here; callers call build on the returned builder. The eight entity
     * registrations correspond one for one to the eight build calls in getModel(), so an entity
     * added or removed in one place needs the same change in the other.
     */
    public static BoxStoreBuilder builder() {
        // getModel() runs first, so the builder already has the complete schema before any entity
        // info object is attached.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(DBCheckInHistory_.__INSTANCE);
        builder.entity(DBFaceRelation_.__INSTANCE);
        builder.entity(DBMeeting_.__INSTANCE);
        builder.entity(DBMeetingDetail_.__INSTANCE);
        builder.entity(DBMeetingSyncInformation_.__INSTANCE);
        builder.entity(DBOfflineCheckIn_.__INSTANCE);
        builder.entity(DBOfflineRequest_.__INSTANCE);
        builder.entity(DBParticipant_.__INSTANCE);
        return builder;
    }

    /**
     * The shared ModelBuilder collects every entity, and build() is called only after all eight
     * have finished, so the returned bytes hold the full model.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Entity id 9 with this uid is the pair given to DBMeetingSyncInformation below, the
        // highest entity id here. The entities use ids 1 to 9 except 6, so a new entity would take
        // an id above 9, and this marker would be raised to match.
        modelBuilder.lastEntityId(9, 399665359403390131L);
        // Index id 23 with this uid is the searchKey index of DBParticipant. The other index ids
        // are 1, 2, 3, 7, 10, 11, 13, 21 and 22, so the numbering has gaps, and a new index would
        // need an id above 23.
        modelBuilder.lastIndexId(23, 5486622589765238638L);
        // Relation id 1 is recorded even though none of the entities built here declares a
        // relation.
        modelBuilder.lastRelationId(1, 4227858779234386773L);
        // Each build method ends with entityDone(), so the next entity() call starts a fresh
        // entity rather than adding properties to the previous one.
        buildEntityDBCheckInHistory(modelBuilder);
        buildEntityDBFaceRelation(modelBuilder);
        buildEntityDBMeeting(modelBuilder);
        buildEntityDBMeetingDetail(modelBuilder);
        buildEntityDBMeetingSyncInformation(modelBuilder);
        buildEntityDBOfflineCheckIn(modelBuilder);
        buildEntityDBOfflineRequest(modelBuilder);
        buildEntityDBParticipant(modelBuilder);
        return modelBuilder.build();
    }

    /**
     * Check-in history rows are keyed by checkInId. lastPropertyId 11 matches chipNo, which is
     * declared mid-list yet holds the highest id, so declaration order plays no part in numbering.
     */
    private static void buildEntityDBCheckInHistory(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DBCheckInHistory")
                .id(4, 1747397990699777692L).lastPropertyId(11, 7283955351539884856L)
                .flags(1);
        // Across the entities, flags 129 marks the key property: checkInId, relationID, each
        // seminarId key and contactId in DBParticipant.
        entityBuilder.property("checkInId", PropertyType.Long).id(1, 6970918048901687782L)
                .flags(129);
        entityBuilder.property("appId", PropertyType.String).id(2, 5501149439039047695L);
        entityBuilder.property("checkInTime", PropertyType.String).id(3, 7889602304840293085L);
        entityBuilder.property("checkInType", PropertyType.String).id(4, 1781341690413179190L);
        // Properties flagged 8 or 2048 are the only ones given an indexId, so the flag and the
        // index pair are added or removed together.
        entityBuilder.property("contactId", PropertyType.Long).id(5, 4401184532421831844L)
                .flags(8)
                .indexId(1, 6806832817621519672L);
        entityBuilder.property("lastModify", PropertyType.String).id(6, 870383665582873154L);
        // Id 11 with index 13 was added after ids 6 to 10; inserting it here does not change the
        // ids of the properties that follow.
        entityBuilder.property("chipNo", PropertyType.String).id(11, 7283955351539884856L)
                .flags(2048)
                .indexId(13, 7220314671508556437L);
        entityBuilder.property("seminarId", PropertyType.Long).id(7, 123585054558799194L);
        // passageId, groupId and signingPointId are stored as Int here but as String in
        // DBOfflineCheckIn, so values moving between the two entities need converting.
        entityBuilder.property("passageId", PropertyType.Int).id(8, 4804120681660227828L);
        entityBuilder.property("groupId", PropertyType.Int).id(9, 4381555327195539003L)
                .flags(8)
                .indexId(2, 499284860646315864L);
        entityBuilder.property("signingPointId", PropertyType.Int).id(10, 3321637411874634110L)
                .flags(8)
                .indexId(3, 4754007375986686214L);
        // Closes this entity so getModel() can start the next one on the same builder.
        entityBuilder.entityDone();
    }

    /**
     * Face relations are keyed by relationID. faceToken is the only indexed property, and
     * lastPropertyId 6 matches facePassResultCode.
     */
    private static void buildEntityDBFaceRelation(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DBFaceRelation")
                .id(8, 8584005137348574658L).lastPropertyId(6, 2716578859320944654L)
                .flags(1);
        entityBuilder.property("relationID", PropertyType.Long).id(1, 4675490019543365038L)
                .flags(129);
        entityBuilder.property("participantID", PropertyType.Long)
                .id(2, 2453828255886391808L);
        entityBuilder.property("faceToken", PropertyType.String).id(3, 5781114823049396210L)
                .flags(2048)
                .indexId(11, 2846538338522772477L);
        entityBuilder.property("seminarId", PropertyType.Long).id(4, 1230234102855578438L);
        entityBuilder.property("lastModify", PropertyType.String).id(5, 4510976258074900961L);
        // Id 6 is the highest property id here and equals the entity's lastPropertyId uid, so a
        // new property would take id 7.
        entityBuilder.property("facePassResultCode", PropertyType.Int)
                .id(6, 2716578859320944654L);
        entityBuilder.entityDone();
    }

    /**
     * Meetings are keyed by seminarId, with five properties numbered 1 to 5 without gaps, and
     * lastPropertyId 5 matches endTime.
     */
    private static void buildEntityDBMeeting(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DBMeeting")
                .id(1, 7054698479514739961L).lastPropertyId(5, 4051589373856542657L)
                .flags(1);
        entityBuilder.property("seminarId", PropertyType.Long).id(1, 5873968167142003747L)
                .flags(129);
        entityBuilder.property("meetingName", PropertyType.String)
                .id(2, 8204145726542156006L);
        entityBuilder.property("location", PropertyType.String).id(3, 7017435498946786277L);
        entityBuilder.property("startTime", PropertyType.String).id(4, 7985223466462176622L);
        entityBuilder.property("endTime", PropertyType.String).id(5, 4051589373856542657L);
        entityBuilder.entityDone();
    }

    /**
     * Meeting details share seminarId as their key, so each seminar has at most one detail row, in
     * the same way it has one DBMeeting row.
     */
    private static void buildEntityDBMeetingDetail(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DBMeetingDetail")
                .id(3, 2926483030297712020L).lastPropertyId(6, 4065172442206664700L)
                .flags(1);
        entityBuilder.property("seminarId", PropertyType.Long).id(1, 5819232799399413187L)
                .flags(129);
        entityBuilder.property("registerMember", PropertyType.Int)
                .id(2, 8310635522462760863L);
        entityBuilder.property("targetMember", PropertyType.Int)
                .id(3, 1999422177304156491L);
        entityBuilder.property("logoID", PropertyType.String).id(4, 1233585900148500794L);
        entityBuilder.property("label", PropertyType.String).id(5, 6519613224529860389L);
        // hasSyncComplete is the only Bool here; lastPropertyId 6 points at it.
        entityBuilder.property("hasSyncComplete", PropertyType.Bool)
                .id(6, 4065172442206664700L);
        entityBuilder.entityDone();
    }

    /**
     * Sync bookkeeping is keyed by seminarId, with twenty properties numbered 1 to 20 in
     * declaration order.
     */
    private static void buildEntityDBMeetingSyncInformation(ModelBuilder modelBuilder) {
        // This entity's id 9 and uid are the ones repeated in lastEntityId in getModel().
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DBMeetingSyncInformation")
                .id(9, 399665359403390131L).lastPropertyId(20, 6405385007033345377L)
                .flags(1);
        entityBuilder.property("seminarId", PropertyType.Long).id(1, 7389127986972420310L)
                .flags(129);
        entityBuilder.property("meetingDataSyncTime", PropertyType.String)
                .id(2, 2585588124845356228L);
        entityBuilder.property("signDataSyncTime", PropertyType.String)
                .id(3, 8448888002370166481L);
        entityBuilder.property("configCodeSyncTime", PropertyType.String)
                .id(4, 8151812825172105395L);
        // The dot at the end of this line continues into .id on the next line, so the statement is
        // the same chained call as its neighbours.
        entityBuilder.property("participantLastContactId", PropertyType.Long).
                id(5, 59643022743881691L);
        entityBuilder.property("participantLastModify", PropertyType.String)
                .id(6, 1250949220271262254L);
        entityBuilder.property("rfidLastModify", PropertyType.String)
                .id(7, 7439155411875808805L);
        entityBuilder.property("faceLastModify", PropertyType.String)
                .id(8, 8462382077675280179L);
        entityBuilder.property("checkInHistoryLastModify", PropertyType.String)
                .id(9, 8963917287307131230L);
        entityBuilder.property("signGroupID", PropertyType.Int).id(10, 3475884959258016400L);
        entityBuilder.property("signGroupName", PropertyType.String)
                .id(11, 4106716639910153382L);
        entityBuilder.property("signPointID", PropertyType.Int).id(12, 4775551012001710170L);
        entityBuilder.property("signPointName", PropertyType.String)
                .id(13, 6450123901860565477L);
        entityBuilder.property("passageID", PropertyType.Int).id(14, 1899360460142159293L);
        entityBuilder.property("passageName", PropertyType.String)
                .id(15, 682930893111379526L);
        // passageUserTypes and signJSONData are plain String columns; the store sees no structure
        // inside them.
        entityBuilder.property("passageUserTypes", PropertyType.String)
                .id(16, 2509809938300977299L);
        entityBuilder.property("passageUserSignMaxCount", PropertyType.Int)
                .id(17, 4307673484769367964L);
        entityBuilder.property("signJSONData", PropertyType.String)
                .id(18, 73969223708747617L);
        entityBuilder.property("limitMode", PropertyType.String).id(19, 3580608068967033454L);
        entityBuilder.property("type", PropertyType.Int).id(20, 6405385007033345377L);
        entityBuilder.entityDone();
    }

    /**
     * Offline check-ins are keyed by PrimaryKey, and seminarId is indexed with index id 10. chipNo
     * at id 12 matches lastPropertyId.
     */
    private static void buildEntityDBOfflineCheckIn(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DBOfflineCheckIn")
                .id(7, 3494082041344849056L).lastPropertyId(12, 8016544766182543931L)
                .flags(1);
        // The key flag is 1 here, unlike the 129 on the key properties of the entities above;
        // DBOfflineRequest uses the same 1.
        entityBuilder.property("PrimaryKey", PropertyType.Long).id(1, 8789019259347845168L)
                .flags(1);
        entityBuilder.property("signingPointId", PropertyType.String)
                .id(2, 68924559487154970L);
        entityBuilder.property("contactId", PropertyType.Long).id(3, 4315783620607250578L);
        entityBuilder.property("passageId", PropertyType.String).id(4, 5274750856461029319L);
        entityBuilder.property("groupId", PropertyType.String).id(5, 1819135024432341523L);
        // This seminarId is an ordinary indexed column rather than the key.
        entityBuilder.property("seminarId", PropertyType.Long).id(6, 6501809917449355037L)
                .flags(8)
                .indexId(10, 4763129540219737030L);
        entityBuilder.property("checkInType", PropertyType.String).id(7, 7335510678047889959L);
        entityBuilder.property("appId", PropertyType.String).id(8, 2732541920383878781L);
        entityBuilder.property("checkInTime", PropertyType.String).id(9, 990570908403089392L);
        entityBuilder.property("userId", PropertyType.String).id(10, 8056243921270927743L);
        entityBuilder.property("mediaType", PropertyType.String).id(11, 9007983066052235942L);
        entityBuilder.property("chipNo", PropertyType.String).id(12, 8016544766182543931L);
        entityBuilder.entityDone();
    }

    /**
     * Queued offline requests are keyed by PrimaryKey and hold a String payload, an Int type and a
     * Long time. lastPropertyId 4 matches time.
     */
    private static void buildEntityDBOfflineRequest(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DBOfflineRequest")
                .id(2, 3404926375591191796L).lastPropertyId(4, 6774898956234531496L)
                .flags(1);
        entityBuilder.property("PrimaryKey", PropertyType.Long).id(1, 7164119732440629553L)
                .flags(1);
        // As elsewhere, the trailing dot chains onto the id call on the next line.
        entityBuilder.property("requestData", PropertyType.String).
                id(2, 2791723370496815450L);
        entityBuilder.property("requestType", PropertyType.Int).id(3, 8711654866492075746L);
        entityBuilder.property("time", PropertyType.Long).id(4, 6774898956234531496L);
        entityBuilder.entityDone();
    }

    /**
     * Participants are keyed by contactId. Property ids run from 1 to 200 with wide gaps, for
     * example 4 followed by 104 and then 6. lastPropertyId 200 matches searchKey2, so a new
     * property would need id 201.
     */
    private static void buildEntityDBParticipant(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DBParticipant")
                .id(5, 8184433830184237520L).lastPropertyId(200, 4721245249339922081L)
                .flags(1);
        // contactId is the key here, while in DBCheckInHistory contactId is a separate indexed
        // column.
        entityBuilder.property("contactId", PropertyType.Long).id(1, 3952919632034400056L)
                .flags(129);
        entityBuilder.property("seminarId", PropertyType.Long).id(2, 3984166907909657408L);
        entityBuilder.property("qrCode", PropertyType.String).id(3, 1956966881149881666L);
        entityBuilder.property("name", PropertyType.String).id(4, 8375701885366689859L);
        // Ids 104 and 105 sit among much lower ids; keep each id and uid exactly as they are,
        // because ObjectBox matches stored columns by these pairs.
        entityBuilder.property("mobile", PropertyType.String).id(104, 3917736094979117199L);
        entityBuilder.property("email", PropertyType.String).id(6, 8826601434791182414L);
        entityBuilder.property("enterprise", PropertyType.String).id(7, 1313028761140145959L);
        entityBuilder.property("department", PropertyType.String).id(8, 4433544226717261840L);
        entityBuilder.property("position", PropertyType.String).id(9, 349699024733821734L);
        entityBuilder.property("category", PropertyType.String).id(10, 1230402003560429731L);
        entityBuilder.property("lastModify", PropertyType.String).id(11, 5202405919256144169L);
        entityBuilder.property("checkInTime", PropertyType.String).id(12, 1565961228709145035L);
        entityBuilder.property("checkInType", PropertyType.Int).id(13, 2783553711577971437L);
        entityBuilder.property("identityNum", PropertyType.String).id(105, 6580711565587388993L);
        entityBuilder.property("customFields", PropertyType.String).id(16, 8226225347875178397L);
        entityBuilder.property("isDeleted", PropertyType.Int).id(18, 6664302044880125676L);
        entityBuilder.property("passage", PropertyType.String).id(20, 142363014670331541L);
        // indexTime is the only indexed property with flags 8 in this entity; the other indexed
        // properties here use 2048.
        entityBuilder.property("indexTime", PropertyType.Long).id(24, 2534054467013240666L)
                .flags(8)
                .indexId(7, 4220509499883176256L);
        // groupNo, mulAttendInfo and searchKey are the String properties given indexes 21, 22 and
        // 23.
        entityBuilder.property("groupNo", PropertyType.String).id(165, 1321970234497802177L)
                .flags(2048)
                .indexId(21, 8950518231467955842L);
        entityBuilder.property("areaNameCn", PropertyType.String)
                .id(166, 3561689683623907735L);
        entityBuilder.property("roleNameCn", PropertyType.String)
                .id(172, 3549846281288147148L);
        entityBuilder.property("roleNameEn", PropertyType.String)
                .id(197, 6500949374581840664L);
        entityBuilder.property("mulAttendInfo", PropertyType.String)
                .id(170, 7713574087443992559L)
                .flags(2048)
                .indexId(22, 5252985702711633440L);
        entityBuilder.property("exhPermission", PropertyType.String)
                .id(186, 5616775564273784140L);
        entityBuilder.property("regionNameCn", PropertyType.String)
                .id(195, 7956603800790567319L);
        entityBuilder.property("roleCode", PropertyType.String).id(171, 104106507133779213L);
        entityBuilder.property("badgeColor", PropertyType.String).id(174, 9217148075223164796L);
        entityBuilder.property("CNBG", PropertyType.String).id(179, 6281617013955596111L);
        entityBuilder.property("collarCardHolder", PropertyType.String)
                .id(180, 4557586227924842001L);
        entityBuilder.property("note", PropertyType.String).id(181, 5651789628610064505L);
        entityBuilder.property("bigRoleType", PropertyType.String).id(182, 822579281661269876L);
        entityBuilder.property("roleType", PropertyType.String).id(183, 8365890359381531726L);
        entityBuilder.property("employeeNumber", PropertyType.String)
                .id(169, 6474239409740789767L);
        entityBuilder.property("hasSelect", PropertyType.Bool).id(154, 8482334117868932030L);
        entityBuilder.property("userNumber", PropertyType.Long).id(29, 8514103676468672803L);
        entityBuilder.property("bluetoothId", PropertyType.String).id(184, 4866562508710367184L);
        // searchKey holds index 23, the value repeated in lastIndexId, so any new index anywhere
        // in the model goes above it.
        entityBuilder.property("searchKey", PropertyType.String).id(143, 7379386633659972563L)
                .flags(2048)
                .indexId(23, 5486622589765238638L);
        entityBuilder.property("idCode", PropertyType.String).id(196, 5699249793181900698L);
        entityBuilder.property("signInSource", PropertyType.String)
                .id(188, 3353106155048746698L);
        entityBuilder.property("nameCn", PropertyType.String).id(189, 651208319012378319L);
        entityBuilder.property("nameEn", PropertyType.String).id(190, 6136750713361843743L);
        entityBuilder.property("company", PropertyType.String).id(199, 2880792672663106574L);
        entityBuilder.property("cardName", PropertyType.String).id(163, 678082598002797136L);
        entityBuilder.property("cardNameEn", PropertyType.String).id(193, 7277850291155620656L);
        entityBuilder.property("cardCompany", PropertyType.String)
                .id(164, 6504058353428963568L);
        entityBuilder.property("lastNameEn", PropertyType.String).id(147, 4629419234391821667L);
        entityBuilder.property("firstNameEn", PropertyType.String).id(148, 7412260152024393186L);
        entityBuilder.property("firstName", PropertyType.String).id(149, 2595249767942043625L);
        entityBuilder.property("lastName", PropertyType.String).id(150, 4247948775800599319L);
        entityBuilder.property("isEcard", PropertyType.String).id(198, 4036480919962380574L);
        // searchKey2 is not indexed, unlike searchKey, and its id 200 is the highest property id
        // in the model.
        entityBuilder.property("searchKey2", PropertyType.String).id(200, 4721245249339922081L);
        // Finishing the last entity leaves the ModelBuilder ready for build() in getModel().
        entityBuilder.entityDone();
    }

}
