// Stand-in for io.objectbox.ModelBuilder (objectbox-java 2.9.1): records the model (entities, properties, ids and
// uids) and serializes it as text; the in-memory store does not read it back.
package io.objectbox;

public class ModelBuilder {
    private final StringBuilder model = new StringBuilder();

    public ModelBuilder() {
    }

    public EntityBuilder entity(String name) {
        model.append("entity ").append(name).append('\n');
        return new EntityBuilder();
    }

    public ModelBuilder lastEntityId(int lastEntityId, long lastEntityUid) {
        model.append("lastEntityId ").append(lastEntityId).append(':').append(lastEntityUid).append('\n');
        return this;
    }

    public ModelBuilder lastIndexId(int lastIndexId, long lastIndexUid) {
        model.append("lastIndexId ").append(lastIndexId).append(':').append(lastIndexUid).append('\n');
        return this;
    }

    public ModelBuilder lastRelationId(int lastRelationId, long lastRelationUid) {
        model.append("lastRelationId ").append(lastRelationId).append(':').append(lastRelationUid).append('\n');
        return this;
    }

    /**
     * Returns the recorded text as UTF-8, unlike ObjectBox, whose build() returns the model as a
     * FlatBuffers buffer for the native store.
     */
    public byte[] build() {
        return model.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    public class EntityBuilder {
        EntityBuilder() {
        }

        public EntityBuilder id(int id, long uid) {
            model.append(" id ").append(id).append(':').append(uid).append('\n');
            return this;
        }

        public EntityBuilder lastPropertyId(int lastPropertyId, long lastPropertyUid) {
            model.append(" lastPropertyId ").append(lastPropertyId).append(':').append(lastPropertyUid).append('\n');
            return this;
        }

        public EntityBuilder flags(int flags) {
            model.append(" flags ").append(flags).append('\n');
            return this;
        }

        public PropertyBuilder property(String name, int type) {
            return property(name, null, null, type);
        }

        public PropertyBuilder property(String name, String targetEntityName, String virtualTarget, int type) {
            model.append(" property ").append(name).append(" type ").append(type);
            if (targetEntityName != null) {
                model.append(" target ").append(targetEntityName).append(' ').append(virtualTarget);
            }
            model.append('\n');
            return new PropertyBuilder();
        }

        public ModelBuilder entityDone() {
            return ModelBuilder.this;
        }
    }

    public class PropertyBuilder {
        PropertyBuilder() {
        }

        public PropertyBuilder id(int id, long uid) {
            model.append("  id ").append(id).append(':').append(uid).append('\n');
            return this;
        }

        public PropertyBuilder indexId(int indexId, long indexUid) {
            model.append("  indexId ").append(indexId).append(':').append(indexUid).append('\n');
            return this;
        }

        public PropertyBuilder flags(int flags) {
            model.append("  flags ").append(flags).append('\n');
            return this;
        }

        public PropertyBuilder secondaryName(String secondaryName) {
            model.append("  secondaryName ").append(secondaryName).append('\n');
            return this;
        }
    }
}
