package io.objectbox;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for ObjectBox's ModelBuilder (objectbox-java needs a native library not served for
 * linux-arm64). It writes the model MyObjectBox describes as text, one line per property:
 * "entity property type flags". The in-memory BoxStore reads the entities and their id flags
 * from it; the uids and last-id markers only matter to a database file, so they are taken and
 * not kept.
 */
public class ModelBuilder {
    private final StringBuilder mModel = new StringBuilder();

    public ModelBuilder lastEntityId(int id, long uid) {
        return this;
    }

    public ModelBuilder lastIndexId(int id, long uid) {
        return this;
    }

    public ModelBuilder lastRelationId(int id, long uid) {
        return this;
    }

    public EntityBuilder entity(String name) {
        return new EntityBuilder(name);
    }

    public byte[] build() {
        return mModel.toString().getBytes(StandardCharsets.UTF_8);
    }

    public class EntityBuilder {
        private final String mName;
        private final StringBuilder mProperties = new StringBuilder();
        private String mPendingProperty;
        private int mPendingFlags;

        EntityBuilder(String name) {
            mName = name;
        }

        public EntityBuilder id(int id, long uid) {
            return this;
        }

        public EntityBuilder lastPropertyId(int id, long uid) {
            return this;
        }

        public EntityBuilder flags(int flags) {
            return this;
        }

        public PropertyBuilder property(String name, int type) {
            flushProperty();
            mPendingProperty = name + " " + type;
            mPendingFlags = 0;
            return new PropertyBuilder();
        }

        public ModelBuilder entityDone() {
            flushProperty();
            mModel.append(mProperties);
            return ModelBuilder.this;
        }

        private void flushProperty() {
            if (mPendingProperty != null) {
                mProperties.append(mName).append(' ').append(mPendingProperty).append(' ')
                        .append(mPendingFlags).append('\n');
                mPendingProperty = null;
            }
        }

        public class PropertyBuilder {
            public PropertyBuilder id(int id, long uid) {
                return this;
            }

            public PropertyBuilder flags(int flags) {
                mPendingFlags = flags;
                return this;
            }

            public PropertyBuilder indexId(int id, long uid) {
                return this;
            }
        }
    }
}
