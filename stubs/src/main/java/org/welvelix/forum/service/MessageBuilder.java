// Stand-in for the host platform's forum message builder; the stand-in sends no mail.
package org.welvelix.forum.service;

public class MessageBuilder {
}
