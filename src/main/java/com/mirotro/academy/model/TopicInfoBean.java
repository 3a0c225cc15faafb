package com.mirotro.academy.model;

import java.io.Serializable;

/** The header of a topic (专题) list: ProjectListBean and ProjectLocalBean hold it. */
public class TopicInfoBean implements Serializable {
}
