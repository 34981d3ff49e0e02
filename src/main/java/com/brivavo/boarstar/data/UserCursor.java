/*
 * Writes User entities into the store by splitting each put over five collect calls on the same
 * native cursor. The first call opens the put with PUT_FLAG_FIRST, and the middle three pass id 0
 * and no flags. The last passes the entity's id with PUT_FLAG_COMPLETE, and only its result is
 * used: it is written back to the entity and returned. Property ids are copied once from User_
 * into the static fields.
 */
package com.brivavo.boarstar.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * A Cursor implementation specific to an entity class.
 */
public final class UserCursor extends Cursor<User> {
    private static final User_.UserIdGetter ID_GETTER = User_.__ID_GETTER;
    /**
     * Creates a new UserCursor for each transaction and native cursor handle it is given.
     */
    public final static class Factory implements CursorFactory<User> {
        @Override
        public Cursor<User> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new UserCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private final static int __ID_name = User_.name.id;
    private final static int __ID_avatar = User_.avatar.id;
    private final static int __ID_cover = User_.cover.id;
    private final static int __ID_sex = User_.sex.id;
    private final static int __ID_slogan = User_.slogan.id;
    private final static int __ID_province = User_.province.id;
    private final static int __ID_city = User_.city.id;
    private final static int __ID_followed = User_.followed.id;
    private final static int __ID_follow = User_.follow.id;
    private final static int __ID_like = User_.like.id;
    private final static int __ID_fans = User_.fans.id;
    private final static int __ID_noticeSystem = User_.noticeSystem.id;
    private final static int __ID_noticeComment = User_.noticeComment.id;
    private final static int __ID_noticeLike = User_.noticeLike.id;
    private final static int __ID_newFans = User_.newFans.id;
    private final static int __ID_noticeStage = User_.noticeStage.id;
    private final static int __ID_newly = User_.newly.id;
    private final static int __ID_sortId = User_.sortId.id;
    private final static int __ID_myself = User_.myself.id;
    private final static int __ID_type = User_.type.id;
    private final static int __ID_contact = User_.contact.id;
    private final static int __ID_resume = User_.resume.id;
    private final static int __ID_joinState = User_.joinState.id;

    public UserCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, User_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(User entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts the given entity in the database (using a new or an existing ID).
     *
     * @param entity to {@link Cursor#put} in the database
     * @return The ID of the entity (new or existing)
     */
    @Override
    public final long put(User entity) {
        // Strings go four per collect400000 call: name, avatar, cover and slogan first, then
        // province, city, sortId and contact. A null one is sent with property id 0, as the unused
        // slots are, so it is left out of the put.
        int __id1 = entity.getName() != null ? __ID_name : 0;
        int __id2 = entity.getAvatar() != null ? __ID_avatar : 0;
        int __id3 = entity.getCover() != null ? __ID_cover : 0;
        int __id4 = entity.getSlogan() != null ? __ID_slogan : 0;
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, entity.getName(), __id2, entity.getAvatar(), __id3, entity.getCover(), __id4, entity.getSlogan()
        );
        int __id15 = entity.getProvince() != null ? __ID_province : 0;
        int __id16 = entity.getCity() != null ? __ID_city : 0;
        int __id17 = entity.getSortId() != null ? __ID_sortId : 0;
        int __id20 = entity.getContact() != null ? __ID_contact : 0;
        collect400000(cursor, 0, 0, __id15, entity.getProvince(), __id16, entity.getCity(), __id17, entity.getSortId(), __id20, entity.getContact());
        int __id23 = entity.getResume() != null ? __ID_resume : 0;
        // Carries the ninth string, resume, in its first string slot, then six numeric values from
        // sex to noticeSystem. Numeric properties always get their real id, so they are written
        // whatever their value.
        collect313311(cursor, 0, 0, __id23, entity.getResume(), 0, null, 0, null, 0, null, __ID_sex, entity.getSex(), __ID_followed, entity.getFollowed(), __ID_follow, entity.getFollow(), __ID_like, entity.getLike(), __ID_fans, entity.getFans(), __ID_noticeSystem, entity.getNoticeSystem(), 0, 0, 0, 0);
        // The remaining eight numeric properties go four per collect004000 call, split across this
        // call and the next.
        collect004000(cursor, 0, 0, __ID_noticeComment, entity.getNoticeComment(), __ID_noticeLike, entity.getNoticeLike(), __ID_newFans, entity.getNewFans(), __ID_noticeStage, entity.getNoticeStage());
        // Only this call passes entity.getId() and PUT_FLAG_COMPLETE, so its result is the stored
        // id, which setId copies onto the entity.
        long __idValue = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE, __ID_newly, entity.getNewly(), __ID_myself, entity.getMyself(), __ID_joinState, entity.getJoinState(), __ID_type, entity.getType());
        entity.setId(__idValue);
        return __idValue;
    }

}
