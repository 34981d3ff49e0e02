/*
 * Describes the User entity to ObjectBox. The static constants name the entity, its cursor factory
 * and its id getter, and hold one Property per stored field; the EntityInfo getters hand out those
 * same constants. The properties are created during static initialization from __INSTANCE and are
 * then gathered, in order, into __ALL_PROPERTIES, with id also serving as the id property.
 * UserIdGetter reads an object's id through getId.
 */
package com.brivavo.boarstar.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties and metadata of entity "User". Entity id 5 and the property ids (third argument)
 * are those of MyObjectBox.buildEntityUser, which UserCursor writes with.
 */
public final class User_ implements EntityInfo<User> {

    public static final String __DB_NAME = "User";
    public static final int __ENTITY_ID = 5;
    public static final String __ENTITY_NAME = "User";
    public static final Class<User> __ENTITY_CLASS = User.class;
    /**
     * One factory instance is shared by every caller of getCursorFactory.
     */
    public static final CursorFactory<User> __CURSOR_FACTORY = new UserCursor.Factory();
    public static final UserIdGetter __ID_GETTER = new UserIdGetter();
    /**
     * Declared before the properties, which read it during static initialization.
     */
    public static final User_ __INSTANCE = new User_();

    /**
     * The second argument equals the property's position in __ALL_PROPERTIES (0 to 23) and the
     * third is its property id; true marks id as the entity's id property.
     */
    public static final Property<User> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<User> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");
    public static final Property<User> avatar = new Property<>(__INSTANCE, 2, 3, String.class, "avatar");
    public static final Property<User> cover = new Property<>(__INSTANCE, 3, 4, String.class, "cover");
    public static final Property<User> sex = new Property<>(__INSTANCE, 4, 5, int.class, "sex");
    public static final Property<User> slogan = new Property<>(__INSTANCE, 5, 6, String.class, "slogan");
    public static final Property<User> province = new Property<>(__INSTANCE, 6, 7, String.class, "province");
    public static final Property<User> city = new Property<>(__INSTANCE, 7, 8, String.class, "city");
    public static final Property<User> followed = new Property<>(__INSTANCE, 8, 9, int.class, "followed");
    public static final Property<User> follow = new Property<>(__INSTANCE, 9, 10, int.class, "follow");
    public static final Property<User> like = new Property<>(__INSTANCE, 10, 11, int.class, "like");
    public static final Property<User> fans = new Property<>(__INSTANCE, 11, 12, int.class, "fans");
    public static final Property<User> noticeSystem = new Property<>(__INSTANCE, 12, 13, int.class, "noticeSystem");
    public static final Property<User> noticeComment = new Property<>(__INSTANCE, 13, 14, int.class, "noticeComment");
    public static final Property<User> noticeLike = new Property<>(__INSTANCE, 14, 15, int.class, "noticeLike");
    public static final Property<User> newFans = new Property<>(__INSTANCE, 15, 16, int.class, "newFans");
    /**
     * Property ids do not follow the order here: noticeStage is 24 and joinState 25, while newly
     * to resume take 17 to 22. Each id must therefore stay as it is to keep matching
     * MyObjectBox.buildEntityUser.
     */
    public static final Property<User> noticeStage = new Property<>(__INSTANCE, 16, 24, int.class, "noticeStage");
    public static final Property<User> newly = new Property<>(__INSTANCE, 17, 17, int.class, "newly");
    public static final Property<User> sortId = new Property<>(__INSTANCE, 18, 18, String.class, "sortId");
    public static final Property<User> myself = new Property<>(__INSTANCE, 19, 19, int.class, "myself");
    public static final Property<User> joinState = new Property<>(__INSTANCE, 20, 25, int.class, "joinState");
    public static final Property<User> type = new Property<>(__INSTANCE, 21, 20, int.class, "type");
    public static final Property<User> contact = new Property<>(__INSTANCE, 22, 21, String.class, "contact");
    public static final Property<User> resume = new Property<>(__INSTANCE, 23, 22, String.class, "resume");

    /**
     * The properties must be listed in the order of their second constructor argument, which each
     * one's position here matches.
     */
    @SuppressWarnings("unchecked")
    public static final Property<User>[] __ALL_PROPERTIES = new Property[]{
            id,
            name,
            avatar,
            cover,
            sex,
            slogan,
            province,
            city,
            followed,
            follow,
            like,
            fans,
            noticeSystem,
            noticeComment,
            noticeLike,
            newFans,
            noticeStage,
            newly,
            sortId,
            myself,
            joinState,
            type,
            contact,
            resume
    };

    /**
     * The same object as id, so getIdProperty and __ALL_PROPERTIES[0] agree.
     */
    public static final Property<User> __ID_PROPERTY = id;

    /**
     * Each getter below returns a static constant, so every call yields the same object.
     */
    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<User> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * Returns the shared static array itself, so a caller that writes into it changes it for every
     * later caller.
     */
    @Override
    public Property<User>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<User> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<User> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<User> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Used through getIdGetter; one stateless instance serves all calls.
     */
    public static final class UserIdGetter implements IdGetter<User> {
        @Override
        public long getId(User object) {
            return object.getId();
        }
    }

}
