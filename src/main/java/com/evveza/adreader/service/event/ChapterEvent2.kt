/*
 * Immutable event carrying a single chapter id as its payload.
 */
package com.evveza.adreader.service.event

class ChapterEvent2(val chapterId: Int)
