package com.mirotro.academy.model.event;

/**
 * 语言切换通知
 */
public class LanguageEvent {
}
