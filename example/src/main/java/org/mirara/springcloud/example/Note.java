/*
 * Mutable entity holding an id and text; the id keys NoteService's store, and its save sets the
 * id, replacing any value sent.
 */
package org.mirara.springcloud.example;

import org.mirara.springproject.common.entity.BaseEntity;

public class Note extends BaseEntity {

    private Long id;

    private String text;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
