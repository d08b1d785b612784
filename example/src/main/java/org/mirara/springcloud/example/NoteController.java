/*
 * CRUD routes for Note that pass each call to the service field ApiController provides. Each route
 * is guarded by a different kind of method-security annotation, so the tests can check
 * @PreAuthorize, @Secured, JSR-250 and the system user's grant separately.
 */
package org.mirara.springcloud.example;

import java.util.List;

import javax.annotation.security.DenyAll;
import javax.annotation.security.RolesAllowed;

import org.mirara.springcloud.mvc.common.controller.ApiController;
import org.springframework.security.access.annotation.Secured;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Served under /api/notes; the {id} of a path is bound to the Note.
 */
@RestController
@RequestMapping("/notes")
public class NoteController extends ApiController<Note, NoteService> {

    @GetMapping
    @PreAuthorize("hasRole('ROLE_USER')")
    public List<Note> list() {
        // NoteService ignores the probe Note, so every stored note is returned.
        return service.findList(new Note());
    }

    @GetMapping("/{id}")
    @Secured("IS_AUTHENTICATED_FULLY")
    public Note get(Note note) {
        // An unknown id gives null, which reaches the caller as an empty 200 body.
        return service.findOne(note);
    }

    @PostMapping
    @Secured("ROLE_ADMIN")
    public Note save(@RequestBody Note note) {
        return service.save(note);
    }

    @PutMapping
    @PreAuthorize("hasRole('ROLE_ADMIN')")
    public Note update(@RequestBody Note note) {
        // An unknown id returns null and creates nothing.
        return service.update(note);
    }

    @DeleteMapping("/{id}")
    @RolesAllowed("ROLE_ADMIN")
    public boolean delete(Note note) {
        return service.delete(note);
    }

    @DeleteMapping
    @DenyAll
    public void deleteAll() {
        // findList hands back a copy, so deleting during the loop leaves the list being walked
        // untouched.
        service.findList(new Note()).forEach(service::delete);
    }
}
