package com.oblara.properlearning.responsePojos;

/**
 * Plain holder for one content-section card of the main screen: id 1 to 5 picks the section.
 */
public class Type {
    Integer id;
    String name;

    public Type(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
