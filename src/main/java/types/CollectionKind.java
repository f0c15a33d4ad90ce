/*
 * Defines nine fixed instances, one for each collection-like shape from list to stream. They carry
 * no state of their own, so code tells them apart by which static field it reads.
 */
package types;

public final class CollectionKind extends CollectionKindBase {

    public static final CollectionKind LIST_TYPE = new CollectionKind();
    public static final CollectionKind SET_TYPE = new CollectionKind();
    public static final CollectionKind MAP_TYPE = new CollectionKind();
    public static final CollectionKind ARRAY_TYPE = new CollectionKind();
    public static final CollectionKind ITERABLE_TYPE = new CollectionKind();
    public static final CollectionKind COLLECTION_TYPE = new CollectionKind();
    public static final CollectionKind SEQUENCE_TYPE = new CollectionKind();
    public static final CollectionKind OPTIONAL_TYPE = new CollectionKind();
    public static final CollectionKind STREAM_TYPE = new CollectionKind();
}
