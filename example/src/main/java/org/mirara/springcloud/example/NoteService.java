/*
 * Stores notes in memory in a concurrent map keyed by id, with ids drawn from an atomic counter;
 * the data lasts as long as the bean and is shared by all requests.
 */
package org.mirara.springcloud.example;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.mirara.springcloud.mvc.common.service.BaseService;
import org.springframework.stereotype.Service;

@Service
public class NoteService implements BaseService<Note> {

    private final Map<Long, Note> notes = new ConcurrentHashMap<>();

    private final AtomicLong ids = new AtomicLong();

    @Override
    public List<Note> findList(Note obj) {
        return List.copyOf(notes.values());
    }

    @Override
    public Note findOne(Note obj) {
        return notes.get(obj.getId());
    }

    @Override
    public Note save(Note obj) {
        // Any id the caller sent is replaced: the first save gets 1, the next 2.
        obj.setId(ids.incrementAndGet());
        notes.put(obj.getId(), obj);
        return obj;
    }

    @Override
    public Note update(Note obj) {
        // Replaces the note only if its id exists and returns the new one, otherwise null.
        return notes.computeIfPresent(obj.getId(), (id, old) -> obj);
    }

    @Override
    public boolean delete(Note obj) {
        return notes.remove(obj.getId()) != null;
    }
}
