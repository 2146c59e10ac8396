/*
 * Immutable content record holding a type code, an ID, a title and a parent ID. Jackson serializes
 * it through the annotated getters under the names ContentType, ID, Title and ParentID.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonProperty;

public final class ContentItem implements PageJsonModel {
    public final String contentId;
    public final String title;
    public final int contentType;
    public final String parentId;

    /**
     * The argument order differs from the field order: contentType comes first, then id, title and
     * parentId.
     */
    public ContentItem(int contentType, String id, String title, String parentId) {
        this.contentId = id;
        this.title = title;
        this.contentType = contentType;
        this.parentId = parentId;
    }

    @JsonProperty("ContentType")
    public final int getContentType() {
        return this.contentType;
    }

    @JsonProperty("ID")
    public final String getId() {
        return this.contentId;
    }

    @JsonProperty("ParentID")
    public final String getParentId() {
        return this.parentId;
    }

    @JsonProperty("Title")
    public final String getTitle() {
        return this.title;
    }
}
