package com.mirotro.academy.model.pojo;

import java.io.Serializable;

/** A book by the same author on the read-end page (ReadEndItem's same-author row). */
public class ReadEndSameAuhtorBean implements Serializable {
}
